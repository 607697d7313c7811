// Stand-in for the fitness machine SDK's parsed-value marker: whatever a characteristic's parser
// makes of its bytes.
package gatt

interface CharacteristicData
