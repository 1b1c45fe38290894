/*
 * Base activity that reports page start and end to BuriedPoint on every resume and pause, and
 * handles activity results as Bundle in, Bundle out. A caller gets a launcher from
 * registerActivityResult; the launched activity receives the input Bundle under flagExtra and
 * answers through finishForResultBundle. The contract reads the reply back from the "result" extra
 * and passes it to ResultCallBack.
 */
package com.teltavia.leadscloud.lib.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

import com.welmetix.base.BaseActivity
import com.teltavia.leadscloud.lib.mobclickagent.BuriedPoint

abstract class BaseBizActivity : BaseActivity() {

    /**
     * Sends RESULT_OK and finishes. A null bundle sends no extra, and parseResult then turns that
     * into an empty Bundle; only the default "result" key is read back by BundleResultContract.
     */
    open fun finishForResultBundle(bundle: Bundle?, result: String? = "result") {
        val resultIntent = Intent()
        if (bundle != null) resultIntent.putExtra(result, bundle)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onPause() {
        super.onPause()
        BuriedPoint.onPageEnd(this)
    }

    override fun onResume() {
        super.onResume()
        BuriedPoint.onPageStart(this)
    }


    class BundleResultContract(
        var activityClass: Class<*>?,
        var flagExtra: String,
    ) : ActivityResultContract<Bundle, Bundle>() {

        override fun createIntent(context: Context, input: Bundle): Intent =
            buildIntent(context, input)

        fun buildIntent(context: Context, input: Bundle): Intent =
            Intent(context, activityClass).apply {
                putExtra(flagExtra, input)
            }

        /**
         * A cancelled result, or a missing "result" Bundle, yields an empty Bundle, so the
         * callback never gets null from this contract.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Bundle {
            val resultBundle = intent?.getBundleExtra("result")
            if (resultCode != Activity.RESULT_OK || resultBundle == null) {
                return Bundle()
            }
            return resultBundle
        }
    }

    fun registerActivityResult(
        clz: Class<*>?,
        flagExtra: String,
        result: ResultCallBack,
    ): ActivityResultLauncher<Bundle> {
        // registerForActivityResult has to be called before the activity reaches STARTED, so call
        // this during creation.
        return registerForActivityResult(BundleResultContract(clz, flagExtra)) {
            result.resultCallBack(it)
        }
    }

    interface ResultCallBack {
        fun resultCallBack(bundle: Bundle?)
    }

}
