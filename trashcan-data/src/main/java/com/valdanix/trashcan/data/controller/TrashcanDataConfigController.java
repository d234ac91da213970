/*
 * Handles the can-to-device binding configuration: adding, editing and deleting bindings, all
 * delegated to ITrashCanConfigService. The add and edit endpoints read a JSON array string from
 * the "configList" request parameter, parse it with fastjson into CanConfigDto objects, and reject
 * an empty list before calling the service. The delete endpoints split comma-separated ids with
 * Guava's Splitter. A service exception is logged with toString and returned as a failure Result
 * carrying its message. The mappings set no HTTP method, so each endpoint accepts any method.
 */
package com.valdanix.trashcan.data.controller;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Splitter;
import com.valdanix.dto.Result;
import com.valdanix.trashcan.data.dto.CanConfigDto;
import com.valdanix.trashcan.data.service.ITrashCanConfigService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("device/data/trashCan/config")
public class TrashcanDataConfigController {

    public static final Logger LOGGER = LoggerFactory.getLogger(TrashcanDataConfigController.class);

    @Autowired
    private ITrashCanConfigService trashCanConfigService;

    /**
     * 批量配置
     *
     * @param paramMap
     * @return
     */
    @RequestMapping("add")
    public Result<?> addConfig(@RequestParam Map<String, Object> paramMap) {
        // Each element of the configList array is expected to carry deviceId, canId, canNo and
        // canType. The service parses canNo and canType as integers.
        String configStr = (String) paramMap.get("configList");
        LOGGER.info("add Config:{}", configStr);

        try {
            final List<CanConfigDto> configList = JSON.parseArray(configStr, CanConfigDto.class);
            // An empty array "[]" stops here with a failure, before the service is called.
            if (configList == null || configList.size() <= 0) {
                return Result.newFaild("至少有一项");
            }

            // The service checks every item and throws on the first invalid one. Nothing from the
            // batch is saved in that case, and the message reaches the client through the catch
            // block.
            trashCanConfigService.addConfig(configList);
            return Result.newSuccess();
        } catch (Exception e) {
            // Logs only the exception's toString, not its stack trace.
            LOGGER.error(e.toString());
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 批量修改配置
     *
     * @param paramMap
     * @return
     */
    @RequestMapping("edit")
    public Result<?> editConfig(@RequestParam Map<String, Object> paramMap) {
        String configStr = (String) paramMap.get("configList");
        LOGGER.info("edit Config:{}", configStr);

        try {
            // Uses the same parsing and empty-list rule as addConfig. Each item must name a canId
            // that is already stored.
            List<CanConfigDto> configList = JSON.parseArray(configStr, CanConfigDto.class);
            if (configList == null || configList.size() <= 0) {
                return Result.newFaild("至少有一项");
            }

            trashCanConfigService.editConfig(configList);
            return Result.newSuccess();
        } catch (Exception e) {
            LOGGER.error(e.toString());
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 删除设备关联垃圾桶配置
     *
     * @param deviceId 设备deviceId
     * @param canIds   canId列表（逗号分隔）
     * @return
     */
    @RequestMapping("delete")
    public Result<?> deleteConfig(@RequestParam String deviceId, @RequestParam String canIds) {
        LOGGER.info("deleteConfig deviceId:{},canIds:{}", deviceId, canIds);

        try {
            // The split neither trims nor drops empty parts, so "a,,b" gives ["a","","b"] and "a,
            // b" gives ["a"," b"]. Each part is used as given.
            List<String> canIdList = Splitter.on(",").splitToList(canIds);//通过canID删除
            trashCanConfigService.deleteConfig(deviceId, canIdList);
            return Result.newSuccess();
        } catch (Exception e) {
            LOGGER.error(e.toString());
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 删除设备
     *
     * @param deviceIds 设备deviceId列表（逗号分隔）
     * @return
     */
    @RequestMapping("deleteDevice")
    public Result<?> deleteDevices(@RequestParam String deviceIds) {
        LOGGER.info("deleteDevice deviceIds:{}", deviceIds);

        // deviceIds is a required parameter, so Spring rejects a request without it before this
        // line runs. Splitting a non-null string does not throw, so this line is safe outside the
        // try block.
        List<String> deviceIdList = Splitter.on(",").splitToList(deviceIds);
        try {
            trashCanConfigService.deleteDevice(deviceIdList);//通过设备ID删除
            return Result.newSuccess();
        } catch (Exception e) {
            LOGGER.error(e.toString());
            return Result.newFaild(e.getMessage());
        }
    }

}
