/*
 * Drives the DAS controller end to end. Each test builds a device frame by hand ('A','B',
 * little-endian length, 12 device-number bytes, body, CRC), posts it as an octet stream, then
 * checks the binary answer and what was stored. clean runs before every test, so counts start at
 * zero and no can codes are configured. assertAnswer decodes the reply and verifies its header,
 * length, status byte, per-can codes and CRC.
 */
package com.valdanix.trashcan.das.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.valdanix.common.service.ICentralCacheService;
import com.valdanix.trashcan.dao.RfidHistoryDao;
import com.valdanix.trashcan.dao.RfidRealTimeDao;
import com.valdanix.trashcan.dao.TrashCanHistoryDao;
import com.valdanix.trashcan.dao.TrashCanRealTimeDao;
import com.valdanix.trashcan.das.util.CRCUtil;
import com.valdanix.trashcan.model.CanData;
import com.valdanix.trashcan.model.RfidHistoryData;
import com.valdanix.trashcan.model.TrashCanRealTimeData;
import com.valdanix.trashcan.protocol.RedisKey;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The DAS's jobs through its controller, on the Mongo stand-in (database trashcan_test) and Redis (database 1).
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@ActiveProfiles("test")
@AutoConfigureMockMvc
public class TrashCanControllerTest {

    /**
     * The 12 device-number bytes that frame writes after the length field, as hex. The stored
     * device id is expected to be this text behind the TRASH prefix.
     */
    private static final String DEV_NO = "0102030405060708090A0B0C";
    private static final String DEVICE_ID = "TRASH" + DEV_NO;
    /**
     * Offsets into the answer: the status byte, and the first of the four-byte can entries that
     * end two bytes before the frame's end.
     */
    private static final int STATUS_INDEX = 10;
    private static final int CANS_INDEX = 43;

    @Autowired
    private MockMvc mockMvc;
    @Autowired
    private MongoTemplate mongoTemplate;
    @Autowired
    private StringRedisTemplate redisTemplate;
    @Autowired
    private ICentralCacheService ccs;
    @Autowired
    private TrashCanHistoryDao trashCanHistoryDao;
    @Autowired
    private TrashCanRealTimeDao trashCanRealTimeDao;
    @Autowired
    private RfidHistoryDao rfidHistoryDao;
    @Autowired
    private RfidRealTimeDao rfidRealTimeDao;

    @Before
    public void clean() {
        // Dropping the whole database keeps assertions such as count() == 1 exact across tests.
        mongoTemplate.getDb().dropDatabase();
        // With no config entry, the answers are expected to carry can codes 1 to n, as the two-can
        // tests check.
        redisTemplate.delete(RedisKey.CONFIG);
    }

    @Test
    public void heartbeatIsStoredAndAnswered() throws Exception {
        // Two cans, so the answer must show status 0 with can codes 1 and 2.
        byte[] answer = send("/status", frame(heartbeatBody(2)));

        assertAnswer(answer, 0x00, 1, 2);
        assertEquals(1, trashCanHistoryDao.count());
        TrashCanRealTimeData data = trashCanRealTimeDao.findOne(DEVICE_ID);
        assertEquals(DEVICE_ID, data.getDeviceId());
        assertEquals("120.123456", data.getLng());
        assertEquals("30.654321", data.getLat());
        assertEquals("89860012345678901234", data.getIccid());
        assertEquals("-74", data.getSignalStrength());
        // The shorts 1250 and 1280 from heartbeatBody are expected back as text ten times larger.
        assertEquals("12500", data.getChargingVoltage());
        assertEquals("12800", data.getBatteryVoltage());
        List<CanData> cans = data.getCanDataList();
        assertEquals(2, cans.size());
        assertEquals("1", cans.get(0).getFaultTemperature());
        assertEquals("1", cans.get(0).getWorkCapacityFull());
        assertEquals("0", cans.get(0).getFaultWeight());
        assertEquals("25", cans.get(0).getCanTemperature());
        assertEquals(3, cans.get(0).getTrash());
        // The weight short 1234 is read in hundredths, giving 12.34.
        assertEquals(12.34, cans.get(0).getCurrentWeight(), 1e-9);
        // The other cans send weight -5, which the test expects stored as 0.0.
        assertEquals(0.0, cans.get(1).getCurrentWeight(), 1e-9);
    }

    @Test
    public void rfidSwipesOfUuCardsAreStored() throws Exception {
        ByteBuf body = Unpooled.buffer();
        // A count byte, then two 26-byte records.
        body.writeByte(2);
        rfidRecord(body, 1, 250, "UU00000001");
        rfidRecord(body, 2, 100, "XX00000002");
        byte[] answer = send("/rfid", frame(body));

        // The answer to an RFID frame also carries two can entries, codes 1 and 2.
        assertAnswer(answer, 0x00, 1, 2);
        List<RfidHistoryData> history = rfidHistoryDao.findAll();
        // Only the swipe whose card starts with UU is stored; the XX card is dropped.
        assertEquals(1, history.size());
        RfidHistoryData record = history.get(0);
        assertEquals(DEVICE_ID, record.getDeviceId());
        assertEquals("UU00000001", record.getCarNo());
        assertEquals("1", record.getCanNo());
        // Weight 250 in hundredths gives 2.5.
        assertEquals(2.5, record.getWeigh(), 1e-9);
        Calendar time = Calendar.getInstance();
        time.clear();
        // The six time bytes of rfidRecord, read in local time, with month byte 12 as
        // Calendar.DECEMBER.
        time.set(2026, Calendar.DECEMBER, 10, 8, 30, 15);
        assertEquals(time.getTimeInMillis(), record.getRfidTime());
        assertEquals("UU00000001", rfidRealTimeDao.findOne(DEVICE_ID).getCarNo());
    }

    @Test
    public void wrongCrcIsAnsweredAndNotStored() throws Exception {
        byte[] packet = frame(heartbeatBody(2));
        // Flips the lowest bit of the CRC's high byte (the last byte), so the check fails while
        // the length stays right.
        packet[packet.length - 1] ^= 0x01;

        // Status 0x03, and nothing reaches either the history or the real-time collection.
        assertAnswer(send("/status", packet), 0x03, 1, 2);
        assertEquals(0, trashCanHistoryDao.count());
        assertEquals(0, trashCanRealTimeDao.count());
    }

    @Test
    public void lengthThatDoesNotFitIsAnswered() throws Exception {
        ByteBuf body = heartbeatBody(2);
        // One byte too many: frame still computes a consistent length field, but the body no
        // longer fits two cans, which gives status 0x04.
        body.writeByte(0);

        assertAnswer(send("/status", frame(body)), 0x04, 1, 2);
        assertEquals(0, trashCanHistoryDao.count());
    }

    @Test
    public void answerCarriesTheFourConfiguredCanCodes() throws Exception {
        // The per-device config field holds the can codes as a JSON list; the answer echoes them
        // in the stored order 2, 4, 1, 3.
        ccs.putMapValue(RedisKey.CONFIG, DEVICE_ID, Arrays.asList("2", "4", "1", "3"));

        assertAnswer(send("/status", frame(heartbeatBody(4))), 0x00, 2, 4, 1, 3);
    }

    private byte[] send(String path, byte[] packet) throws Exception {
        // Posts the raw bytes and returns the response body undecoded.
        return mockMvc.perform(post(path).contentType(MediaType.APPLICATION_OCTET_STREAM).content(packet))
                .andReturn().getResponse().getContentAsByteArray();
    }

    private static void assertAnswer(byte[] answer, int status, int... canCodes) {
        // The answer starts with 'B','A', the request header swapped.
        assertEquals('B', answer[0]);
        assertEquals('A', answer[1]);
        // 43 bytes before the cans, 4 per can and 2 of CRC; for example, two cans give 53.
        assertEquals(45 + 4 * canCodes.length, answer.length);
        // The length field sits at bytes 2 and 3, low byte first, and counts the whole frame
        // including the CRC.
        assertEquals(answer.length, (answer[2] & 0xFF) | (answer[3] & 0xFF) << 8);
        assertEquals(status, answer[STATUS_INDEX]);
        for (int i = 0; i < canCodes.length; i++) {
            // The can code is the first byte of each four-byte entry, and the second byte is
            // always expected to be 95.
            assertEquals(canCodes[i], answer[CANS_INDEX + 4 * i]);
            assertEquals(95, answer[CANS_INDEX + 4 * i + 1]);
        }
        // CRCUtil compares unmasked ints, so each signed byte is turned into 0 to 255 first.
        int[] data = new int[answer.length];
        for (int i = 0; i < answer.length; i++) {
            data[i] = answer[i] & 0xFF;
        }
        assertTrue(CRCUtil.crcDeviceData(data));
    }

    /** Heartbeat fields before the cans, then the given number of cans, the first one full and too warm. */
    private static ByteBuf heartbeatBody(int cans) {
        ByteBuf body = Unpooled.buffer();
        // Ten bytes from the hex text, expected back as the same 20 digits of ICCID.
        body.writeBytes(hex("89860012345678901234"));
        // Longitude and latitude as little-endian ints in millionths: 120123456 reads as
        // "120.123456".
        body.writeIntLE(120123456);
        body.writeIntLE(30654321);
        body.writeByte(20);
        body.writeByte(3);
        body.writeShortLE(1250).writeShortLE(300).writeShortLE(40).writeShortLE(35).writeShortLE(1280);
        body.writeByte(35).writeByte(30).writeByte(0).writeByte(0);
        // The can count; the payload after it must hold six bytes per can.
        body.writeByte(cans);
        // First can: flag bytes 0x01 and 0x02 (expected as temperature fault and full),
        // temperature 25, trash 3, weight 1234.
        body.writeByte(0x01).writeByte(0x02).writeByte(25).writeByte(3).writeShortLE(1234);
        for (int i = 1; i < cans; i++) {
            // Each further can is six bytes, with weight -5 as a signed little-endian short.
            body.writeByte(0).writeByte(0).writeByte(26).writeByte(1).writeShortLE(-5);
        }
        return body;
    }

    private static void rfidRecord(ByteBuf body, int canNo, int weight, String cardNo) {
        // Time bytes in the order year minus 2000, month, day, hour, minute, second.
        body.writeBytes(new byte[] { 26, 12, 10, 8, 30, 15 });
        // The can number, a zero byte, then the weight in hundredths.
        body.writeByte(canNo).writeByte(0).writeShortLE(weight);
        // The card number is copied into a zero-filled 16-byte field, and the test expects it back
        // without the padding.
        byte[] card = new byte[16];
        System.arraycopy(cardNo.getBytes(), 0, card, 0, cardNo.length());
        body.writeBytes(card);
    }

    private static byte[] frame(ByteBuf body) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte('A').writeByte('B');
        // Header 2 + length 2 + device 12 + body + CRC 2; a 10-byte body gives 28.
        buf.writeShortLE(2 + 2 + 12 + body.readableBytes() + 2);
        buf.writeBytes(hex(DEV_NO)).writeBytes(body);
        // The CRC covers everything written so far, from 'A' through the body, as unsigned ints.
        int[] data = new int[buf.readableBytes()];
        for (int i = 0; i < data.length; i++) {
            data[i] = buf.getUnsignedByte(i);
        }
        // Appended low byte first, the order that crcDeviceData checks.
        buf.writeShortLE(CRCUtil.bulidCrc(data));
        byte[] packet = new byte[buf.readableBytes()];
        buf.readBytes(packet);
        return packet;
    }

    private static byte[] hex(String hex) {
        // Two hex digits per byte; an odd-length string loses its last digit.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
