package devices

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.characteristics.BatteryLevelCharacteristic
import app.ble.characteristics.CrossTrainerDataCharacteristic
import app.ble.characteristics.CustomPhysicalSensorDataCharacteristic
import app.ble.characteristics.DateTimeCharacteristic
import app.ble.characteristics.IndoorBikeDataCharacteristic
import app.ble.characteristics.OtaCommandCharacteristic
import app.ble.characteristics.RawDataParser
import app.ble.characteristics.StatusFlagsCharacteristic
import app.ble.characteristics.TrainingDataParser
import app.ble.characteristics.TrainingStatusCharacteristic
import app.ble.characteristics.UnknownData
import body.scale.BodyCompositionLib
import body.scale.BodyCompositionReader
import com.solnotor.sdk.fitnessmachineservice.model.TrainingStatus
import com.solnotor.sdk.fitnessmachineservice.model.common.GymKitConnectionType
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsCommand
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsControlPointData
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsErrorCode
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsStatus
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.MovementType
import dumbbell.parsers.DumbbellsControlPointParser
import dumbbell.parsers.DumbbellsMovementParser
import dumbbell.parsers.DumbbellsStatusParser
import dumbbell.parsers.MovementTypeParser
import dumbbell.parsers.WeightLoadParser
import fullsensordata.FullSensorData
import model.CalibrationPayload
import model.ControlPointResult
import model.MovementEntry
import model.RawPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sensordata.BasicSensorData
import java.util.Calendar
import java.util.UUID

/**
 * The Bluetooth parsers on frames built from the layouts their code reads: every field at
 * its offset and in its unit, the flags that add or drop fields, and the frames they refuse.
 */
@RunWith(RobolectricTestRunner::class)
class CharacteristicParsersTest {

    @Test
    fun fitnessMachineDataReadsEachFlaggedFieldAtItsOffsetAndUnit() {
        // Indoor bike: flags 0x1FFE (bit 0 clear: speed present; bits 1-12 set), then each field in flag order.
        val bike = characteristic(u16(0x1FFE) + u16(2500) + u16(2000) + u16(180) + u16(170) + u24(10000) + u16(12) +
            u16(250) + u16(230) + u16(300) + u16(600) + u8(10) + u8(140) + u8(35) + u16(1800) + u16(600))
        val bikeParser = IndoorBikeDataCharacteristic(bike)
        assertTrue(bikeParser.parse())
        with(bikeParser.getData()) {
            assertEquals(listOf(25.0, 20.0, 90.0, 85.0), listOf(instantaneousSpeed, averageSpeed, instantaneousCadence, averageCadence))
            assertEquals(listOf(10000, 12, 250, 230, 300, 600, 10, 140, 1800, 600), listOf(totalDistance, resistanceLevel, instantaneousPower,
                averagePower, totalEnergy, energyPerHour, energyPerMinute, heartRate, elapsedTime, remainingTime))
            assertEquals(3.5, metabolicEquivalent, 0.0)
        }
        // More data (bit 0 set) with the heart rate alone: not a full reading, earlier fields kept.
        bike.value = u16(0x0201) + u8(150)
        assertFalse(bikeParser.parse())
        assertEquals(150, bikeParser.getData().heartRate)
        assertEquals(25.0, bikeParser.getData().instantaneousSpeed, 0.0)

        // Cross trainer: flags (average speed, distance, status), speed, level, average speed, distance (uint32).
        val trainer = CrossTrainerDataCharacteristic(characteristic(u8(0x07) + u16(1250) + u8(8) + u16(1100) + u16(12345) + u16(0)))
        assertTrue(trainer.parse())
        with(trainer.getData()) {
            assertEquals(listOf(12.5, 8.0, 11.0, 1234.5), listOf(speed, level, averageSpeed, totalDistance))
            assertTrue(statusFlag)
        }

        // Training data: flags 0x1FFE (inclination present, bits 1-12 set), then each field in flag order.
        val trainingFrame = characteristic(u16(0x1FFE) + u16(250) + u16(1500) + u24(70000) + u16(-120) + u16(905) +
            u16(284) + u16(1200) + u8(123) + u8(98) + u16(410) + u16(820) + u8(9) + u8(151) + u8(42) + u16(1500) + u16(300) + u16(-35) + u16(72))
        val training = TrainingDataParser(trainingFrame)
        assertTrue(training.parse())
        with(training.getData()) {
            assertEquals(listOf(2.5, 15.0, -12.0, 90.5, 28.4, 120.0, 12.3, 9.8, 4.2), listOf(inclination, resistance, crankRevolutions, crankRpm,
                strokeRate, strokesCount, speed, averageSpeed, metMinutes))
            assertEquals(listOf(70000, 410, 820, 9, 151, 1500, 300, -35, 72), listOf(power, totalEnergy, energyPerHour, energySpent, heartRate,
                elapsedTimeSec, remainingTimeSec, forceOnBeltNewton, beltSpeedRpm))
        }
        // More data: the inclination is left out, so the heart rate is the first field.
        trainingFrame.value = u16(0x0101) + u8(160)
        assertFalse(training.parse())
        assertEquals(160, training.getData().heartRate)
    }

    @Test
    fun machineStateCharacteristicsReadTheirCodesAndFlags() {
        val statusFrame = characteristic(byteArrayOf(0, 0x0B))
        val status = TrainingStatusCharacteristic(statusFrame)
        assertTrue(status.parse())
        assertEquals(TrainingStatus.COOL_DOWN, status.getData())
        // A trailing string (flag bit 1) is not parsed though the code is taken; an unknown code keeps the last one.
        statusFrame.value = byteArrayOf(0x02, 0x01)
        assertFalse(status.parse())
        assertEquals(TrainingStatus.IDLE, status.getData())
        statusFrame.value = byteArrayOf(0, 0x30)
        assertFalse(status.parse())
        assertEquals(TrainingStatus.IDLE, status.getData())

        val flags = StatusFlagsCharacteristic(characteristic(byteArrayOf(0x15)))
        assertTrue(flags.parse())
        with(flags.getData()!!) { assertEquals(listOf(true, false, true, false, true), listOf(el, ll, shl, bit3, bit4)) }

        val batteryFrame = characteristic(byteArrayOf(200.toByte()))
        val battery = BatteryLevelCharacteristic(batteryFrame)
        assertTrue(battery.parse())
        assertEquals(200, battery.getData().level)
        batteryFrame.value = byteArrayOf()
        assertFalse(battery.parse())
        assertEquals(200, battery.getData().level)

        // Year (two bytes), then month (1-based), day, hour, minute, an unread seconds byte, day of week.
        val clock = DateTimeCharacteristic(characteristic(u16(2024) + byteArrayOf(3, 15, 10, 30, 59, 5)))
        assertTrue(clock.parse())
        val date = Calendar.getInstance().apply { time = clock.getData()!!.date }
        assertEquals(listOf(2024, Calendar.MARCH, 15, 10, 30), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE).map { date.get(it) })
        assertEquals(5, clock.getData()!!.dayOfWeek)

        val otaFrame = characteristic(byteArrayOf(0x35))
        val ota = OtaCommandCharacteristic(otaFrame)
        assertTrue(ota.parse())
        assertEquals(true, ota.getData()?.result)
        otaFrame.value = byteArrayOf(0x46)
        ota.parse()
        assertEquals(false, ota.getData()?.result)
        otaFrame.value = byteArrayOf(0x10)
        ota.parse()
        assertNull(ota.getData())

        // Presence, started, paused, heart rate, calories, watch; the short form: presence, started, watch.
        val sensorFrame = characteristic(byteArrayOf(1, 1, 0, 120, 50, 2))
        val sensor = CustomPhysicalSensorDataCharacteristic(sensorFrame)
        assertTrue(sensor.parse())
        assertEquals(FullSensorData(true, true, false, 120, 50, GymKitConnectionType.SAMSUNG), sensor.getData())
        // a heart rate or calorie count above 127 reads as itself
        sensorFrame.value = byteArrayOf(1, 1, 0, 150.toByte(), 200.toByte(), 2)
        assertTrue(sensor.parse())
        assertEquals(FullSensorData(true, true, false, 150, 200, GymKitConnectionType.SAMSUNG), sensor.getData())
        sensorFrame.value = byteArrayOf(1, 0, 1)
        assertTrue(sensor.parse())
        assertEquals(BasicSensorData(true, false, GymKitConnectionType.APPLE), sensor.getData())
        sensorFrame.value = byteArrayOf(1, 0, 1, 0)
        assertFalse(sensor.parse())

        val raw = RawDataParser(characteristic(byteArrayOf(9, 8, 7)))
        assertTrue(raw.parse())
        assertEquals(UnknownData(byteArrayOf(9, 8, 7)), raw.getData())
    }

    @Test
    fun dumbbellFramesGiveTheirCommandsPayloadsAndMovements() {
        val ack = DumbbellsCommand.ACK.value
        // Response, an unread byte, the request echoed, the error code, then the payload.
        val controlFrame = characteristic(u8(ack) + u8(0) + u8(DumbbellsCommand.STATE_READ.value) + u8(0) +
            byteArrayOf(DumbbellsControlPointData.DumbbellsStatus.CALIBRATION.byte, 0))
        val control = DumbbellsControlPointParser(controlFrame)
        assertTrue(control.parse())
        assertEquals(ControlPointResult(DumbbellsCommand.ACK, DumbbellsCommand.STATE_READ, DumbbellsErrorCode.OK,
            DumbbellsControlPointData.StateRead(DumbbellsControlPointData.DumbbellsStatus.CALIBRATION,
                DumbbellsControlPointData.StateRead.DumbbellsCalibrationStatus.CALIB_OK)), control.parsed)
        // A calibration write: value at byte 5, outcome at byte 6.
        controlFrame.value = u8(ack) + u8(0) + u8(DumbbellsCommand.STATE_WRITE.value) + u8(1) +
            byteArrayOf(DumbbellsControlPointData.DumbbellsStatus.CALIBRATION.byte, 77, DumbbellsControlPointData.Outcome.OUT_OF_RANGE.byte)
        assertTrue(control.parse())
        assertEquals(DumbbellsErrorCode.KO, control.parsed!!.error)
        assertEquals(CalibrationPayload(77, DumbbellsControlPointData.Outcome.OUT_OF_RANGE, true), control.parsed!!.payload)
        // Another read keeps its payload as it came; a frame that is no acknowledgement gives nothing.
        controlFrame.value = u8(ack) + u8(0) + u8(DumbbellsCommand.VERSION_READ.value) + u8(0) + byteArrayOf(1, 2, 3)
        assertTrue(control.parse())
        assertEquals(RawPayload(byteArrayOf(1, 2, 3)), control.parsed!!.payload)
        controlFrame.value = u8(DumbbellsCommand.STATE_READ.value) + u8(0)
        assertTrue(control.parse())
        assertNull(control.parsed)

        // Total, calories (uint16), dominant / non-dominant / both arms, then type-value pairs and a closing byte.
        val movement = DumbbellsMovementParser(characteristic(u8(12) + u16(300) + u8(5) + u8(4) + u8(3) +
            byteArrayOf(MovementType.CURL.value, 7, MovementType.PRESS.value, 5, 0)))
        assertTrue(movement.parse())
        with(movement.parsed!!) {
            assertEquals(listOf(12, 300), listOf(total, calories))
            assertEquals(Triple(5, 4, 3), distribution)
            assertEquals(listOf(MovementEntry(7, MovementType.CURL), MovementEntry(5, MovementType.PRESS)), entries)
        }

        val statusFrame = characteristic(byteArrayOf(DumbbellsStatus.WORKOUT.byte))
        val status = DumbbellsStatusParser(statusFrame)
        assertTrue(status.parse())
        assertEquals(DumbbellsStatus.WORKOUT, status.parsed)
        statusFrame.value = byteArrayOf()
        assertFalse(status.parse())
        assertEquals(DumbbellsStatus.WORKOUT, status.parsed)

        val typeFrame = characteristic(byteArrayOf(MovementType.RAISE.value))
        val type = MovementTypeParser(typeFrame)
        assertTrue(type.parse())
        assertEquals(MovementType.RAISE, type.parsed!!.type)
        typeFrame.value = byteArrayOf(0x7F)
        assertTrue(type.parse())
        assertNull(type.parsed)

        val load = WeightLoadParser(characteristic(byteArrayOf(200.toByte())))
        assertTrue(load.parse())
        assertEquals(WeightLoadParser.WeightLoad(200), load.parsed)
    }

    @Test
    fun scaleFramesGiveTheBodyCompositionOfTheUserSet() {
        val reader = BodyCompositionReader(characteristic(scaleFrame(0x01, 0x22, impedance = 480, raw = 7230)))
        reader.setGender(0)
        reader.setAge(40)
        reader.setHeight(170)
        assertTrue(reader.parse())
        val lib = BodyCompositionLib(0, 40, 170, 72.3f, 480f)
        with(reader.getResult()!!) {
            assertEquals(listOf(0, 40, 170), listOf(gender, age, height))
            assertEquals(72.3f, weight, 0.001f)
            assertEquals(480f, impedance, 0f)
            assertEquals(lib.fatPercent(), fatMassPerc, 1e-9)
            assertEquals(lib.fatFreeMass(), leanBodyMass, 1e-9)
            assertEquals(lib.bodyWater(), totalBodyWater, 1e-9)
            assertEquals(lib.boneMass(), boneMass, 1e-9)
        }
        // Neither kg nor jin: hundredths halved; without the impedance bit only weight and BMI.
        reader.getCharacteristic().value = scaleFrame(0x00, 0x20, impedance = 480, raw = 14460)
        assertTrue(reader.parse())
        with(reader.getResult()!!) {
            assertEquals(72.3f, weight, 0.001f)
            assertEquals(0.0, fatMassPerc, 0.0)
            assertEquals(72.3 / 1.7 / 1.7, bmi, 0.01)
        }
        // Jin counts as hundredths too.
        reader.getCharacteristic().value = scaleFrame(0x00, 0x60, impedance = 0, raw = 7230)
        assertTrue(reader.parse())
        assertEquals(72.3f, reader.getResult()!!.weight, 0.001f)
        // No height flag, the no-impedance flag or a short frame: refused, the last reading kept.
        for (frame in listOf(scaleFrame(0x01, 0x02, 480, 6000), scaleFrame(0x01, 0xA2, 480, 6000), ByteArray(12))) {
            reader.getCharacteristic().value = frame
            assertFalse(reader.parse())
        }
        assertEquals(72.3f, reader.getResult()!!.weight, 0.001f)
    }

    /** Two flag bytes, seven unread, impedance and weight (uint16 little-endian each). */
    private fun scaleFrame(head0: Int, head1: Int, impedance: Int, raw: Int) = u8(head0) + u8(head1) + ByteArray(7) + u16(impedance) + u16(raw)

    private fun characteristic(value: ByteArray) =
        BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply { this.value = value }

    private fun u8(v: Int) = byteArrayOf(v.toByte())
    private fun u16(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte())
    private fun u24(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte())
}
