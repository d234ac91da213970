package com.valdanix.das.pojo;

import com.valdanix.das.msg.IMsg;

/**
 * Stand-in for the maker's wrapper of a published device message.
 */
public class CacheMsgWrap {

    private IMsg msg;

    public IMsg getMsg() {
        return msg;
    }

    public void setMsg(IMsg msg) {
        this.msg = msg;
    }
}
