/*
 * Closed set of bottom tabs, each pairing a route with its label.
 */
package com.dalvino.app.ui.components

sealed class BottomTab(val route: String, val label: String) {
    data object Apps : BottomTab("apps", "Apps")
    data object Trends : BottomTab("trends", "Trends")
}
