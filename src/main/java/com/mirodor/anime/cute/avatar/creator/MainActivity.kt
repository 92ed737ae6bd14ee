/*
 * Sets up an activity that draws edge to edge and pads its root view by the system bar insets, so
 * its content stays clear of the status and navigation bars.
 */
package com.mirodor.anime.cute.avatar.creator

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.mirodor.anime.cute.avatar.creator.R

class MainActivity : AppCompatActivity() {

    companion object{
        const val DEFAULT_VALUE = 0

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)
        // The padding is applied again whenever new insets arrive, for example after rotation.
        // Returning the insets unchanged lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }
}
