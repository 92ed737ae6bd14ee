package app.adapter

import androidx.recyclerview.widget.RecyclerView
import com.mirodor.anime.cute.avatar.creator.databinding.ItemBottomNavigationBinding

/** A row of the bottom navigation. */
class ButtonHolder(val adapter: NavigationAdapter, val binding: ItemBottomNavigationBinding) :
    RecyclerView.ViewHolder(binding.root)
