/*
 * A default Material 3 Typography, shared under the name dalvinoTypography.
 */
package com.dalvino.app.ui.theme

import androidx.compose.material3.Typography

val dalvinoTypography = Typography()
