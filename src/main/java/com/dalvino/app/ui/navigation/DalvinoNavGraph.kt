/*
 * Hosts the app's navigation: a Scaffold with an Apps and Trends bottom bar and a NavHost that
 * starts on Apps. Both tab screens get the same openGame lambda, which pushes "game/<id>". The
 * detail route parses that id as a Long and pops itself on back. The observed back-stack entry
 * decides which tab is highlighted, and the one viewModel is passed to every screen.
 */
package com.dalvino.app.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingUp
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.dalvino.app.ui.components.BottomTab
import com.dalvino.app.ui.screens.AppsScreen
import com.dalvino.app.ui.screens.GameDetailScreen
import com.dalvino.app.ui.screens.TrendsScreen
import com.dalvino.app.ui.theme.BackgroundBlack
import com.dalvino.app.ui.theme.SurfaceDarker
import com.dalvino.app.viewmodel.GameViewModel

/**
 * The bottom bar switches between the tabs; a game card on either opens "game/{id}".
 */
@Composable
fun DalvinoNavGraph(viewModel: GameViewModel) {
    val navController = rememberNavController()
    // Observed as state so the bar recomposes on each navigation; on the detail page the route is
    // the pattern "game/{id}", which matches no tab, so neither is selected.
    val current by navController.currentBackStackEntryAsState()
    val openGame: (Long) -> Unit = { navController.navigate("game/$it") }
    Scaffold(
        containerColor = BackgroundBlack,
        bottomBar = {
            NavigationBar(containerColor = SurfaceDarker) {
                listOf(BottomTab.Apps, BottomTab.Trends).forEach { tab ->
                    NavigationBarItem(
                        selected = current?.destination?.route == tab.route,
                        onClick = {
                            navController.navigate(tab.route) {
                                // Popping back to Apps before each switch keeps Apps at the
                                // bottom, so back from Trends lands on Apps; launchSingleTop keeps
                                // a second tap on the current tab from stacking a copy.
                                popUpTo(BottomTab.Apps.route)
                                launchSingleTop = true
                            }
                        },
                        icon = {
                            val icon = if (tab == BottomTab.Apps) Icons.Filled.Apps else Icons.AutoMirrored.Filled.TrendingUp
                            Icon(icon, null)
                        },
                        label = { Text(tab.label) }
                    )
                }
            }
        }
    ) { padding ->
        NavHost(navController, BottomTab.Apps.route, Modifier.padding(padding)) {
            composable(BottomTab.Apps.route) { AppsScreen(viewModel, openGame) }
            composable(BottomTab.Trends.route) { TrendsScreen(viewModel, openGame) }
            // The id, declared as LongType, is parsed from the path openGame builds, so "game/3"
            // gives 3.
            composable("game/{id}", listOf(navArgument("id") { type = NavType.LongType })) { entry ->
                GameDetailScreen(viewModel, entry.arguments!!.getLong("id")) { navController.popBackStack() }
            }
        }
    }
}
