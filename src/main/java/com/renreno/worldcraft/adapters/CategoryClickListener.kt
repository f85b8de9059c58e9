/*
 * Callback that receives the clicked category pair, whose first element serves as its key.
 */
package com.renreno.worldcraft.adapters

interface CategoryClickListener {
    fun onClick(category: Pair<String,String>)
}
