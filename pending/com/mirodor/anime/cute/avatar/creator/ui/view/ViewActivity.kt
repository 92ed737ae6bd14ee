// Pending: the class AddCharacterCollector opens after a save, until My creation and View's issue brings the real screen into the build.
package com.mirodor.anime.cute.avatar.creator.ui.view

import androidx.appcompat.app.AppCompatActivity

class ViewActivity : AppCompatActivity()
