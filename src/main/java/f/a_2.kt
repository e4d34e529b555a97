package f

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** ActivityResultContracts by number; 2: StartActivityForResult. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun a_2(kind: Int): ActivityResultContract<Intent, ActivityResult> = ActivityResultContracts.StartActivityForResult()
