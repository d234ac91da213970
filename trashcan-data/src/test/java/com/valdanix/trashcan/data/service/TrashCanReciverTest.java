/*
 * Hands hand-built Kafka records straight to TrashCanReciver.process and checks what lands in
 * Mongo. An RFID message should give one history document per sensorMap entry and one real-time
 * document found under YSDTC000123. Any other tag should store nothing. Each test starts from an
 * emptied database.
 */
package com.valdanix.trashcan.data.service;

import static org.junit.Assert.assertEquals;

import com.valdanix.trashcan.dao.RfidHistoryDao;
import com.valdanix.trashcan.dao.RfidRealTimeDao;
import com.valdanix.trashcan.model.RfidHistoryData;
import com.valdanix.trashcan.model.RfidRealTimeData;

import java.util.List;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * RFID data of YSDTC controllers, as the Kafka receiver hands each record on.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@ActiveProfiles("test")
public class TrashCanReciverTest {

    @Autowired
    private TrashCanReciver reciver;
    @Autowired
    private MongoTemplate mongoTemplate;
    @Autowired
    private RfidHistoryDao rfidHistoryDao;
    @Autowired
    private RfidRealTimeDao rfidRealTimeDao;

    @Before
    public void clean() {
        mongoTemplate.getDb().dropDatabase();
    }

    @Test
    public void rfidMessageStoresOneRecordPerWeighedCan() {
        reciver.process(record("TRASHCAN_RFID_STATUS_DATA"));

        List<RfidHistoryData> history = rfidHistoryDao.findAll();
        assertEquals(2, history.size());
        // The assertions expect history in the order of the sensorMap entries, with keys 32 and 34
        // giving canNo 0 and 2 along with their weights.
        assertEquals("0", history.get(0).getCanNo());
        assertEquals(1.25, history.get(0).getWeigh(), 1e-9);
        assertEquals("2", history.get(1).getCanNo());
        assertEquals(3.5, history.get(1).getWeigh(), 1e-9);
        // The real-time document carries the card number and timestamp of the message, and canNo
        // 2, which belongs to the second entry.
        RfidRealTimeData realTime = rfidRealTimeDao.findOne("YSDTC000123");
        assertEquals("UU00000042", realTime.getCarNo());
        assertEquals(1796900000000L, realTime.getRfidTime());
        assertEquals("2", realTime.getCanNo());
    }

    @Test
    public void messageOfAnotherTagStoresNothing() {
        // process may either skip the tag or throw IllegalArgumentException. The test accepts both
        // and checks only that nothing was stored.
        try {
            reciver.process(record("VEHICLE_GPS_DATA"));
        } catch (IllegalArgumentException e) {
            // a tag that is no business data type of this service
        }
        assertEquals(0, rfidHistoryDao.count());
        assertEquals(0, rfidRealTimeDao.count());
    }

    private static ConsumerRecord<String, String> record(String tag) {
        String json = "{\"msg\":{\"tag\":\"" + tag + "\",\"sourceDeviceType\":\"YSDTC\",\"sourceDeviceId\":\"000123\","
                + "\"params\":{\"rfidCardNo\":\"UU00000042\",\"timestamp\":1796900000000,"
                + "\"sensorMap\":{\"32\":1.25,\"34\":3.5}}}}";
        // Topic dms.YSDTC, partition 0, offset 0 and a null key. The JSON is the record value.
        return new ConsumerRecord<String, String>("dms.YSDTC", 0, 0L, null, json);
    }
}
