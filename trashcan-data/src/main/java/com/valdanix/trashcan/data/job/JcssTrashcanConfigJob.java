/*
 * Keeps the central cache of per-device can types in step with the "can_config" MongoDB
 * collection. It runs once when the bean is built and again every hour. Each run reads the
 * distinct deviceId values stored in the collection and asks ITrashCanConfigService.updateCache to
 * rebuild that device's entry. Devices with no stored documents are not visited, so their cache
 * fields are left as they are.
 */
package com.valdanix.trashcan.data.job;

import com.valdanix.trashcan.data.service.ITrashCanConfigService;

import java.util.List;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class JcssTrashcanConfigJob {

    private static final Logger LOGGER = LoggerFactory.getLogger(JcssTrashcanConfigJob.class);

    @Value("${address.jcss.config}")
    private String address;

    /**
     * Spring cron fields are second, minute, hour, day, month and weekday, so this fires at second
     * 0 of minute 0 of every hour.
     */
    private static final String CRON = "0 0 * * * ?";//每隔一个小时

    @Autowired
    private MongoTemplate mongoTemplate;

    @Autowired
    private ITrashCanConfigService trashCanConfigService;


    @PostConstruct
    public void init() {
        // Fills the cache at startup so readers need not wait for the first hourly run. An
        // exception here propagates out of @PostConstruct and fails bean creation.
        updateCache();
    }

    @Scheduled(cron = CRON)
    public void doJob() {
        LOGGER.info("reload config start");

        updateCache();

        LOGGER.info("reload config finish");
    }

    private void updateCache() {
        // Reads the raw collection rather than going through the DAO, so each device is refreshed
        // once no matter how many cans it has.
        List<String> deviceCodes = mongoTemplate.getCollection("can_config").distinct("deviceId");//查询所有已配置的deviceId
        for (String deviceCode : deviceCodes) {
            trashCanConfigService.updateCache(deviceCode);//通过deviceId更新缓存
        }
    }
}
