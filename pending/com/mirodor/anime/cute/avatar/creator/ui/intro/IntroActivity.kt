// Pending: the shape of the intro screen until its issue brings ui/intro/IntroActivity.kt into the build.
package com.mirodor.anime.cute.avatar.creator.ui.intro

import androidx.appcompat.app.AppCompatActivity

class IntroActivity : AppCompatActivity()
