package com.lanredor.arktrader.data.model

import com.google.gson.annotations.SerializedName

/**
 * A broker branch from getBranches. Only enabled branches are kept in BranchRepository.branches.
 */
data class Branch(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("enable")
    val enable: Boolean = false
)
