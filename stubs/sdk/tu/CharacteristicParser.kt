// Stand-in for the fitness machine SDK's parser names under its other package (tu): the same
// parser base and parsed-value marker as gatt.
package tu

typealias CharacteristicParser<T> = gatt.BaseCharacteristic<T>

typealias ParsedValue = gatt.CharacteristicData

typealias Measurement = gatt.CharacteristicData
