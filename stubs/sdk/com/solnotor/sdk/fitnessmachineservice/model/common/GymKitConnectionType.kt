// Stand-in for the fitness machine SDK's watch connection type (the watch a machine is paired with).
package com.solnotor.sdk.fitnessmachineservice.model.common

enum class GymKitConnectionType { DISCONNECTED, APPLE, SAMSUNG }
