// Pending: the shape AvatarDataLoader needs until Customize's issue brings the real screen into the build.
package com.mirodor.anime.cute.avatar.creator.ui.customize

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.customize.CustomizeViewModel

class CustomizeActivity : AppCompatActivity() {
    val viewModel: CustomizeViewModel by viewModels()
}
