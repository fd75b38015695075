/*
 * Sets up the app's only screen tree: it creates one GameViewModel tied to this activity and
 * passes it, inside the app theme, to the navigation graph.
 */
package com.dalvino.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.dalvino.app.ui.navigation.DalvinoNavGraph
import com.dalvino.app.ui.theme.DalvinoTheme
import com.dalvino.app.viewmodel.GameViewModel

class MainActivity : ComponentActivity() {

    /**
     * viewModels() returns the same instance after configuration changes such as rotation.
     */
    private val gameViewModel: GameViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DalvinoTheme {
                DalvinoNavGraph(viewModel = gameViewModel)
            }
        }
    }
}
