// Pending: the online characters come with their issue (the API fetch); until then there are none.
package com.mirodor.anime.cute.avatar.creator.ui.home

import android.content.Context
import com.mirodor.anime.cute.avatar.creator.model.custom.CustomizeModel

class DataViewModel {
    suspend fun getDataApi(context: Context): List<CustomizeModel> = emptyList()
}
