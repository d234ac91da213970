/*
 * Drives the can-config endpoints through MockMvc GET requests and checks both places they write:
 * the can_config documents counted by CanConfigDao, and the Redis hash under RedisKey.CONFIG. That
 * hash has one field per device id, holding a JSON array of canType codes ordered by canNo. Every
 * test starts from the two cans that addTwoCans adds. The last test checks that
 * JcssTrashcanConfigJob rebuilds the same hash from the stored documents alone.
 */
package com.valdanix.trashcan.data.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.valdanix.trashcan.dao.CanConfigDao;
import com.valdanix.trashcan.data.job.JcssTrashcanConfigJob;
import com.valdanix.trashcan.protocol.RedisKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Can-config management through the controller: the can_config collection and the Redis hash that the DAS reads.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@ActiveProfiles("test")
@AutoConfigureMockMvc
public class TrashcanDataConfigControllerTest {

    private static final String DEVICE_ID = "TRASH0102030405060708090A0B0C";
    private static final String URL = "/device/data/trashCan/config/";

    @Autowired
    private MockMvc mockMvc;
    @Autowired
    private MongoTemplate mongoTemplate;
    @Autowired
    private StringRedisTemplate redisTemplate;
    @Autowired
    private CanConfigDao canConfigDao;
    @Autowired
    private JcssTrashcanConfigJob job;

    @Before
    public void addTwoCans() throws Exception {
        // Dropping the whole Mongo database and the hash key first keeps each test free of
        // whatever earlier tests added or deleted, whatever order they run in.
        mongoTemplate.getDb().dropDatabase();
        redisTemplate.delete(RedisKey.CONFIG);
        // given out of canNo order
        expectResult(call("add", config(DEVICE_ID, "can2", 2, "5") + "," + config(DEVICE_ID, "can1", 1, "3")), 0);
    }

    @Test
    public void addStoresConfigsAndCachesCodesByCanNo() throws Exception {
        assertEquals(2, canConfigDao.count());
        // can1 has canNo 1 and type 3, and can2 has canNo 2 and type 5, so sorting by canNo gives
        // 3 then 5 although can2 was sent first.
        assertEquals("[\"3\",\"5\"]", cached(DEVICE_ID));
    }

    @Test
    public void addRefusesBadConfigs() throws Exception {
        // Four refusals follow: a device id without the TRASH prefix, a canId already stored,
        // canType 7, and an empty list. The final count shows that none of them wrote anything.
        expectRefused(call("add", config("ET100XYZ", "can9", 1, "1")), "设备号不是TRASH开头");
        expectRefused(call("add", config(DEVICE_ID, "can1", 3, "1")), "canId已存在");
        expectRefused(call("add", config(DEVICE_ID, "can9", 3, "7")), "canType wrong");
        expectRefused(mockMvc.perform(get(URL + "add").param("configList", "[]")), "至少有一项");
        assertEquals(2, canConfigDao.count());
    }

    @Test
    public void editChangesStoreAndCache() throws Exception {
        expectResult(call("edit", config(DEVICE_ID, "can1", 3, "4")), 0);
        // can1 moves to canNo 3 with type 4, so can2 (canNo 2, type 5) now sorts first, giving 5
        // then 4.
        assertEquals("[\"5\",\"4\"]", cached(DEVICE_ID));
        expectRefused(call("edit", config(DEVICE_ID, "can9", 1, "1")), "没有配置");

        // a can moved to another device leaves the old device's cached list
        expectResult(call("edit", config("TRASHOTHER", "can2", 1, "5")), 0);
        assertEquals("[\"4\"]", cached(DEVICE_ID));
        assertEquals("[\"5\"]", cached("TRASHOTHER"));
    }

    @Test
    public void deleteAndDeleteDeviceChangeStoreAndCache() throws Exception {
        expectResult(mockMvc.perform(get(URL + "delete").param("deviceId", DEVICE_ID).param("canIds", "can1")), 0);
        assertEquals(1, canConfigDao.count());
        assertEquals("[\"5\"]", cached(DEVICE_ID));

        // deviceIds is comma separated. TRASHOTHER has no cans at this point, yet the call still
        // reports result 0.
        expectResult(mockMvc.perform(get(URL + "deleteDevice").param("deviceIds", DEVICE_ID + ",TRASHOTHER")), 0);
        assertEquals(0, canConfigDao.count());
        // null means the device's field was removed from the hash, not left holding an empty
        // array.
        assertNull(cached(DEVICE_ID));
    }

    @Test
    public void jobRebuildsCacheFromCanConfig() {
        redisTemplate.delete(RedisKey.CONFIG);
        // The hash was just deleted, so the job has to rebuild it from can_config alone to give
        // the same order as after the add.
        job.doJob();
        assertEquals("[\"3\",\"5\"]", cached(DEVICE_ID));
    }

    /**
     * canNo is sent as a JSON string, not a number, like the other three fields.
     */
    private static String config(String deviceId, String canId, int canNo, String canType) {
        return "{\"deviceId\":\"" + deviceId + "\",\"canId\":\"" + canId + "\",\"canNo\":\"" + canNo
                + "\",\"canType\":\"" + canType + "\"}";
    }

    /**
     * Wraps one or more comma-joined config objects in a JSON array and sends it as the configList
     * query parameter of a GET.
     */
    private ResultActions call(String path, String configs) throws Exception {
        return mockMvc.perform(get(URL + path).param("configList", "[" + configs + "]"));
    }

    /**
     * Returns the raw JSON array stored for the device in the config hash, or null when the device
     * has no field.
     */
    private String cached(String deviceId) {
        return (String) redisTemplate.opsForHash().get(RedisKey.CONFIG, deviceId);
    }

    private static void expectResult(ResultActions actions, int result) throws Exception {
        actions.andExpect(jsonPath("$.result").value(result));
    }

    /**
     * A refusal is result 1, with the message in the exception field of the JSON body.
     */
    private static void expectRefused(ResultActions actions, String message) throws Exception {
        actions.andExpect(jsonPath("$.result").value(1)).andExpect(jsonPath("$.exception").value(message));
    }
}
