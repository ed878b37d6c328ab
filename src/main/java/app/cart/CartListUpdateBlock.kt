package app.cart

import com.prinolor.pdl.beans.response.AddCartResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The coroutine body that puts a new cart list on the cart screen: the list is grouped by store
 * as CartDataLoader does.
 */
class CartListUpdateBlock(
    private val fragment: CartFragment,
    private val carts: List<AddCartResp>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        scope.launch { CartDataLoader(fragment, carts).load(this) }
        return Unit
    }
}
