/*
 * Dialog callback that acts only on the right button, changing the online status through the
 * fragment according to `type`.
 */
package com.teltavia.leadscloud.workbench

import com.teltavia.leadscloud.lib.dialog.BaseStyle2Dialog

class OnLineDialogListener constructor(private val type: Int, private val fragment: MainWorkBenchFragment) : BaseStyle2Dialog.DialogCallBackListener{
            override fun rightBtnListener() {
               // Types 0 and 1 show progress and request online; type 2 requests offline without
               // progress; any other type does nothing.
               when(type){
                    0 ->{
                        fragment.showProgress()
                        fragment.isOnLineToServer(true)
                    }
                    1 ->{
                        fragment.showProgress()
                        fragment.isOnLineToServer(true)

                    }
                    2 ->{
                        fragment.isOnLineToServer(false)
                    }
                }
            }

            override fun leftBtnListener() {
            }

        }
