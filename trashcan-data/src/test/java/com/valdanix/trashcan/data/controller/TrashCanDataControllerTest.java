/*
 * Seeds Mongo directly with three RFID and three status history records at times 1000, 2000 and
 * 3000, plus one real-time record of each. It then calls the data service's endpoints through
 * MockMvc and reads the JSON Result: result 0 with data, or 1 with the refusal text in exception.
 * The real-time records copy whatever findAll returns first, so the expected carNo UU3000 relies
 * on findAll keeping insertion order.
 */
package com.valdanix.trashcan.data.controller;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.valdanix.trashcan.dao.RfidHistoryDao;
import com.valdanix.trashcan.dao.RfidRealTimeDao;
import com.valdanix.trashcan.dao.TrashCanHistoryDao;
import com.valdanix.trashcan.dao.TrashCanRealTimeDao;
import com.valdanix.trashcan.model.CanData;
import com.valdanix.trashcan.model.RfidHistoryData;
import com.valdanix.trashcan.model.RfidRealTimeData;
import com.valdanix.trashcan.model.TrashCanHistoryData;
import com.valdanix.trashcan.model.TrashCanRealTimeData;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * The data service's queries, on documents that the DAS stores, through the controller.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@ActiveProfiles("test")
@AutoConfigureMockMvc
public class TrashCanDataControllerTest {

    private static final String DEVICE_ID = "TRASH0102030405060708090A0B0C";
    /**
     * The base path; the helpers append the endpoint name and query.
     */
    private static final String URL = "/device/data/trashCan/";

    @Autowired
    private MockMvc mockMvc;
    @Autowired
    private MongoTemplate mongoTemplate;
    @Autowired
    private RfidHistoryDao rfidHistoryDao;
    @Autowired
    private RfidRealTimeDao rfidRealTimeDao;
    @Autowired
    private TrashCanHistoryDao trashCanHistoryDao;
    @Autowired
    private TrashCanRealTimeDao trashCanRealTimeDao;

    @Before
    public void storeDeviceData() {
        // Each test starts from exactly three history records of each kind.
        mongoTemplate.getDb().dropDatabase();
        // saved out of time order
        for (long time : new long[] { 3000, 1000, 2000 }) {
            RfidHistoryData rfid = new RfidHistoryData();
            rfid.setDeviceId(DEVICE_ID);
            rfid.setRfidTime(time);
            rfid.setCanNo("1");
            // carNo UU1000, UU2000 or UU3000 lets assertions tell the records apart.
            rfid.setCarNo("UU" + time);
            // Seeds 1.2345, 2.2345 and 3.2345; the history test expects 1.23, 2.23 and 3.23, two
            // decimals.
            rfid.setWeigh(time / 1000 + 0.2345);
            rfidHistoryDao.save(rfid);

            TrashCanHistoryData status = new TrashCanHistoryData();
            status.setDeviceId(DEVICE_ID);
            status.setCreateTime(time);
            status.setLng("120.123456");
            // One empty can, so the real-time test can count one entry.
            status.setCanDataList(Collections.singletonList(new CanData()));
            trashCanHistoryDao.save(status);
        }
        RfidRealTimeData rfid = new RfidRealTimeData();
        // Copies the first record found, the one saved at time 3000, into the real-time record.
        BeanUtils.copyProperties(rfidHistoryDao.findAll().get(0), rfid);
        // The real-time id is the device id, giving one document per device.
        rfid.setId(DEVICE_ID);
        rfidRealTimeDao.save(rfid);
        TrashCanRealTimeData status = new TrashCanRealTimeData();
        BeanUtils.copyProperties(trashCanHistoryDao.findAll().get(0), status);
        status.setId(DEVICE_ID);
        trashCanRealTimeDao.save(status);
    }

    @Test
    public void realTimeRfidOfEachDevice() throws Exception {
        // Asks for two devices; only the known one has a record, so data holds a single entry.
        postDevices("getRealTimeRfid")
                .andExpect(jsonPath("$.result").value(0))
                .andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0].deviceId").value(DEVICE_ID))
                .andExpect(jsonPath("$.data[0].carNo").value("UU3000"));
    }

    @Test
    public void historyRfidInTimeOrderWithRoundedWeights() throws Exception {
        // No end time and no paging: all three rows come back ascending by rfidTime, even though
        // they were saved 3000, 1000, 2000.
        query("getHistoryRfid?deviceId=" + DEVICE_ID + "&beginTimestamp=0")
                .andExpect(jsonPath("$.result").value(0))
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.rows[*].rfidTime").value(contains(1000, 2000, 3000)))
                .andExpect(jsonPath("$.data.rows[*].weigh").value(contains(1.23, 2.23, 3.23)));
    }

    @Test
    public void historyIsPagedByOffsetAndLimit() throws Exception {
        // start is an offset into the sorted rows, not a page number: start 2 with limit 2 leaves
        // only the third row, while total still counts 3.
        query("getHistoryRfid?deviceId=" + DEVICE_ID + "&beginTimestamp=0&start=2&limit=2")
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.rows[*].rfidTime").value(contains(3000)));
        // The range includes its begin but not its end: 1000 to 3000 matches 1000 and 2000, so
        // total is 2 and the first row is 1000.
        query("getHistoryStatus?deviceId=" + DEVICE_ID + "&beginTimestamp=1000&endTimestamp=3000&start=0&limit=1")
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.rows[*].createTime").value(contains(1000)));
    }

    @Test
    public void realTimeStatusWithItsCans() throws Exception {
        postDevices("getRealTimeStatus")
                .andExpect(jsonPath("$.result").value(0))
                .andExpect(jsonPath("$.data[0].deviceId").value(DEVICE_ID))
                .andExpect(jsonPath("$.data[0].lng").value("120.123456"))
                .andExpect(jsonPath("$.data[0].canDataList", hasSize(1)));
    }

    @Test
    public void historyStatusBetweenTimes() throws Exception {
        // A begin of 1500 drops the 1000 record; an end far past now still returns 2000 and 3000.
        query("getHistoryStatus?deviceId=" + DEVICE_ID + "&beginTimestamp=1500&endTimestamp=9999999999999")
                .andExpect(jsonPath("$.result").value(0))
                .andExpect(jsonPath("$.data.rows[*].createTime").value(contains(2000, 3000)));
    }

    @Test
    public void badParametersAreRefusedWithAMessage() throws Exception {
        // Each line trips a different check: an empty deviceId, a missing beginTimestamp, begin
        // after end, a negative start, and a limit of 0.
        expectRefused("getHistoryRfid?deviceId=&beginTimestamp=0", "deviceId is empty");
        expectRefused("getHistoryStatus?deviceId=" + DEVICE_ID, "timestamp is empty");
        expectRefused("getHistoryRfid?deviceId=" + DEVICE_ID + "&beginTimestamp=2000&endTimestamp=1000",
                "beginTimestamp is later than endTimestamp");
        expectRefused("getHistoryStatus?deviceId=" + DEVICE_ID + "&beginTimestamp=0&start=-1&limit=10",
                "start must not be negative and limit must be at least 1");
        expectRefused("getHistoryRfid?deviceId=" + DEVICE_ID + "&beginTimestamp=0&start=0&limit=0",
                "start must not be negative and limit must be at least 1");
    }

    private ResultActions postDevices(String path) throws Exception {
        // The body lists the seeded device and one id that has no data.
        return mockMvc.perform(post(URL + path).contentType(MediaType.APPLICATION_JSON)
                .content("{\"deviceIdList\":[\"" + DEVICE_ID + "\",\"TRASHUNKNOWN\"]}"));
    }

    private ResultActions query(String pathAndQuery) throws Exception {
        return mockMvc.perform(get(URL + pathAndQuery));
    }

    private void expectRefused(String pathAndQuery, String message) throws Exception {
        // A refusal comes back as a Result with result 1 and the check's message in exception.
        query(pathAndQuery).andExpect(jsonPath("$.result").value(1)).andExpect(jsonPath("$.exception").value(message));
    }
}
