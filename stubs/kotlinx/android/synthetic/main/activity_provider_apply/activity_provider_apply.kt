// Stand-in for the views that the Kotlin Android Extensions plugin made for layout activity_provider_apply
// (kotlinx.android.synthetic): Activity properties that call findViewById with the R.id of the same name;
// Class.cast keeps the platform type the plugin gave (the SDK marks findViewById @Nullable).
package kotlinx.android.synthetic.main.activity_provider_apply

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.prinolor.pdl.R

val Activity.ivIdCardFront get() = ImageView::class.java.cast(findViewById<View>(R.id.ivIdCardFront))
val Activity.ivIdCardBack get() = ImageView::class.java.cast(findViewById<View>(R.id.ivIdCardBack))
val Activity.ivBankCardFront get() = ImageView::class.java.cast(findViewById<View>(R.id.ivBankCardFront))
val Activity.ivBankCardBack get() = ImageView::class.java.cast(findViewById<View>(R.id.ivBankCardBack))
val Activity.btnCommit get() = TextView::class.java.cast(findViewById<View>(R.id.btnCommit))
val Activity.etName get() = EditText::class.java.cast(findViewById<View>(R.id.etName))
val Activity.etPhoneNum get() = EditText::class.java.cast(findViewById<View>(R.id.etPhoneNum))
