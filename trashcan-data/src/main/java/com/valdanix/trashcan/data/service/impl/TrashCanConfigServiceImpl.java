/*
 * Stores can-to-device configuration through CanConfigDao and mirrors it into ICentralCacheService
 * under one map key. In that map, each field is a deviceId and each value is that device's canType
 * values ordered by canNo. updateCache is the one place that builds that value; add, edit and
 * deleteConfig call it for every device they touch, after saving. Add and edit check every item
 * before the single save call, so one bad item means nothing from the batch is persisted.
 * deleteDevice removes the cache field instead of rebuilding it.
 */
package com.valdanix.trashcan.data.service.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.valdanix.common.service.ICentralCacheService;
import com.valdanix.trashcan.dao.CanConfigDao;
import com.valdanix.trashcan.data.dto.CanConfigDto;
import com.valdanix.trashcan.data.service.ITrashCanConfigService;
import com.valdanix.trashcan.model.CanConfig;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class TrashCanConfigServiceImpl implements ITrashCanConfigService {

    @Autowired
    private CanConfigDao canConfigDao;

    @Autowired
    private ICentralCacheService ccs;

    /**
     * The map key for all devices. Its fields are deviceIds, and each value is that device's list
     * of canType strings.
     */
    private static final String REDIS_KEY = "jcss.trashcan.config";

    @Override
    public void updateCache(String deviceId) {
        // Example: stored cans with canNo 2/type "3" and canNo 1/type "0" give ["0","3"].
        // Positions follow the sort order, not canNo itself, so slots 1 and 3 produce a
        // two-element list.
        Query query = Query.query(new Criteria("deviceId").is(deviceId));//通过设备ID查询配置，并更新缓存
        query.with(new Sort(Sort.Direction.ASC, "canNo"));
        // When a device has no configs, an empty list is written rather than the field being
        // removed.
        List<CanConfig> canConfigs = canConfigDao.find(query).getContent();

        List<String> boxCodes = Lists.newArrayList();
        for (CanConfig config : canConfigs) {
            boxCodes.add(config.getCanType());
        }
        ccs.putMapValue(REDIS_KEY, deviceId, boxCodes);//更新redis数据
    }




    public void addConfig(String deviceId, String canId, int canNo, String canType) throws Exception {}

    @Override
    public void addConfig(List<CanConfigDto> configList) throws Exception {
        List<CanConfig> canConfigList = Lists.newArrayList();
        Set<String> canIdSet = Sets.newHashSet();

        for (CanConfigDto config : configList) {
            String deviceId = config.getDeviceId();
            // A non-numeric or null canNo throws NumberFormatException, which aborts the whole
            // batch before anything is saved.
            int canNo = Integer.parseInt(config.getCanNo());
            String canType = config.getCanType();
            String canId = config.getCanId();
            // The deviceId prefix check also throws NullPointerException when deviceId is null.
            if (!deviceId.startsWith("TRASH")) {//约定deviceId以TRASH开头
                throw new Exception("设备号不是TRASH开头");
            }
            judgeCanType(canType);//判断canType是否处理范围内
            Query query = new Query(new Criteria("canId").is(canId));//查询已存在的canId，不为空，则抛出异常，若为空，则添加
            List<CanConfig> canConfigs = canConfigDao.find(query).getContent();
            // && binds tighter than ||, so this rejects a canId that already exists in storage or
            // one that appeared earlier in this batch. For example, two new items with the same
            // canId pass the query, but the second fails canIdSet.add.
            if (canConfigs != null && canConfigs.size() > 0 || !canIdSet.add(canId)) {
                throw new Exception("canId已存在");
            }
            CanConfig canConfig = new CanConfig();
            canConfig.setDeviceId(deviceId);
            canConfig.setCanId(canId);
            canConfig.setCanNo(canNo);
            canConfig.setCanType(canType);
            canConfigList.add(canConfig);
        }

        // Runs only after every item has passed validation, so a failing batch saves nothing.
        canConfigDao.save(canConfigList);
        // The set removes duplicate devices, so each device's cache is rebuilt once even when
        // several cans belong to it.
        Set<String> deviceSet = Sets.newHashSet();
        for (CanConfig canConfig : canConfigList) {
            deviceSet.add(canConfig.getDeviceId()); //收集需要更新缓存的deviceId
        }
        for (String deviceId : deviceSet) {
            updateCache(deviceId); //更新缓存
        }
    }

    @Override
    public void editConfig(List<CanConfigDto> configList) throws Exception {
        List<CanConfig> canConfigList = Lists.newArrayList();
        Set<String> deviceSet = Sets.newHashSet();

        for (CanConfigDto config : configList) {
            String deviceId = config.getDeviceId();
            int canNo = Integer.parseInt(config.getCanNo());
            String canType = config.getCanType();
            String canId = config.getCanId();

            if (!deviceId.startsWith("TRASH")) {  //约定deviceId以TRASH开头
                throw new Exception("设备号不是TRASH开头");
            }

            judgeCanType(canType);   //判断canType是否处理范围内

            //更新
            Query query = new Query(new Criteria("canId").is(canId));
            // The lookup matches on canId alone, and the canId itself is never changed. Only the
            // device, slot number and type are overwritten.
            List<CanConfig> canConfigs = canConfigDao.find(query).getContent();
            if (canConfigs == null || canConfigs.size() == 0) {
                throw new Exception("没有配置");
            } else if (canConfigs.size() > 1) {
                throw new Exception("存在超过一个配置");
            } else {
                CanConfig canConfig = canConfigs.get(0);
                // The old deviceId is recorded before it is overwritten. A can moved from device A
                // to device B therefore refreshes A, which loses the can, as well as B.
                deviceSet.add(canConfig.getDeviceId());//原设备的缓存也要更新

                canConfig.setDeviceId(deviceId);
                canConfig.setCanNo(canNo);
                canConfig.setCanType(canType);
                canConfigList.add(canConfig);
            }
        }

        // Runs only after every item was found exactly once and passed validation.
        canConfigDao.save(canConfigList);
        for (CanConfig canConfig : canConfigList) {
            deviceSet.add(canConfig.getDeviceId());
        }
        for (String deviceId : deviceSet) {
            updateCache(deviceId);
        }
    }

    @Override
    public void deleteConfig(String deviceId, List<String> canIds) {
        // Deletion matches canId alone. The deviceId argument only chooses which cache entry is
        // rebuilt afterwards. An unknown canId simply matches nothing.
        for (String canId : canIds) {//批量删除canId
            Query query = new Query(new Criteria("canId").is(canId));
            List<CanConfig> canConfigs = canConfigDao.find(query).getContent();
            if (canConfigs != null) {
                canConfigDao.delete(canConfigs);
            }
        }
        updateCache(deviceId);//更新缓存
    }

    @Override
    public void deleteDevice(List<String> deviceIds) {
        for (String deviceId : deviceIds) {//通过设备ID查询删除
            Query query = new Query(new Criteria("deviceId").is(deviceId));
            List<CanConfig> canConfigs = canConfigDao.find(query).getContent();
            if (canConfigs != null) {
                canConfigDao.delete(canConfigs);
            }
            // The cache field is removed even when no documents matched, so the device no longer
            // appears in the map.
            ccs.removeMapField(REDIS_KEY, deviceId);//删除缓存
        }
    }

    /**
     * 判断canType是否处理范围内
     *
     * @param canType
     * @throws Exception
     */
    private void judgeCanType(String canType) throws Exception {
        // A non-numeric or null value throws NumberFormatException. "3" passes, while "6" or "-1"
        // reach the "canType wrong" exception.
        int temp = Integer.parseInt(canType);
        if (temp >= 0 && temp <= 5) {//canType取值范围0到5
            return;
        }
        throw new Exception("canType wrong");
    }


}
