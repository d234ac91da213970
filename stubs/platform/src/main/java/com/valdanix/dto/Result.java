package com.valdanix.dto;

/**
 * Stand-in for the maker's result wrapper: result 0 on success with data, 1 on failure with the message
 * in exception.
 */
public class Result<T> {

    public static final int RESULT_SUCC = 0;
    public static final int RESULT_FAILD = 1;

    private int result;
    private String exception;
    private T data;

    public static <T> Result<T> newSuccess() {
        return newSuccess(null);
    }

    public static <T> Result<T> newSuccess(T data) {
        Result<T> r = new Result<T>();
        r.result = RESULT_SUCC;
        r.data = data;
        return r;
    }

    public static <T> Result<T> newFaild(String message) {
        Result<T> r = new Result<T>();
        r.result = RESULT_FAILD;
        r.exception = message;
        return r;
    }

    public int getResult() {
        return result;
    }

    public String getException() {
        return exception;
    }

    public T getData() {
        return data;
    }
}
