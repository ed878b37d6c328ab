package app.cart

import android.widget.TextView
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.response.AddCartResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * carts must be non-null by the time load runs, because it is dereferenced with !!.
 */
class CartDataLoader(private val fragment: CartFragment, private val carts: List<AddCartResp>?) {

    suspend fun load(scope: CoroutineScope) {
        // Group items by store; each store's group is preceded by a header copy of type 0
        val groupedCartItems: ArrayList<AddCartResp> = scope
            .async(Dispatchers.IO) {
                // HashMap does not keep insertion order, so store groups may appear in any order.
                // Items within a store keep their input order.
                val itemMap = HashMap<Int, ArrayList<AddCartResp>>()
                val groupItems = ArrayList<AddCartResp>()
                carts!!.forEach { item ->
                    if (!itemMap.containsKey(item.storeId)) {
                        itemMap[item.storeId] = ArrayList()
                    }
                    itemMap[item.storeId]!!.add(item)
                }
                itemMap.keys.forEach { storeId: Int ->
                    itemMap[storeId]?.forEachIndexed { index, item: AddCartResp ->
                        item.type = 1
                        val shopItem: AddCartResp = item.copy(type = 0)
                        if (index == 0) {
                            groupItems.add(shopItem)
                        }
                        groupItems.add(item)
                    }
                }
                groupItems
            }
            .await()
        if (groupedCartItems.isEmpty()) {
            fragment.initStateView()
        } else {
            fragment.viewStateUtils.showContent()
        }
        fragment.adapter.let {
            it.carts = groupedCartItems
            it.notifyDataSetChanged()
            // The listener is attached after the new list is in place, so quantity changes act on
            // the regrouped data, and the summary is refreshed for it.
            it.listener = CartNumberListener(fragment)
            it.notifyDataChanged()
        }
        val count: Int = groupedCartItems.filter{ item: AddCartResp -> item.type == 1 }.size
        fragment.requireView().findViewById<TextView>(R.id.tvAddressAndItemCount).text = "共${count}个商品"
    }
}
