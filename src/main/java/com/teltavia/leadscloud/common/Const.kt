/*
 * Gathers shared constants into nested interfaces, each holding compile-time values in a companion
 * object: static page addresses, page sizes and string type keys.
 */
package com.teltavia.leadscloud.common

interface Const {

    interface WebViewUrl {


        /**
         * Interfaces cannot hold const properties directly, so they live in the companion and are
         * read as Const.WebViewUrl.USER_AGREEMENT.
         */
        companion object {
            /****用户协议 */
            const val USER_AGREEMENT = "https://crm.vendor.example/new-static-page/userAgreement.html"
            /****隐私政策 *****/
            const val PRIVACY_AGREEMENT = "https://crm.vendor.example/new-static-page/privacyPolicy.html"

            /****账户注销协议 */
            const val CANCELLATION_AGREEMENT = "https://crm.vendor.example/new-static-page/accountCancellationAgreement.html"

            /****ICP协议 */
            const val SETTING_ICP = "https://beian.miit.gov.cn"

            const val SYSTEM_MAINTENANCE_UPGRADE = "https://crm.vendor.example/new-static-page/systemUp.html"


        }
    }

    /**
     * Page-size constants are plain Ints, listed out of numeric order.
     */
    interface PageSize{
        companion object{
            const val SIZE_10 = 10
            const val SIZE_20 = 20
            const val SIZE_50 = 50
            const val SIZE_5 = 5
        }
    }

    /**
     * Type keys are lowercase strings compared by value; followupPlanType is the only one using an
     * underscore.
     */
    interface TransactionTextUtil{
        companion object{
          const val websiteType  = "website"
          const val whatsappType = "whatsapp"
          const val inquiryType = "inquiry"

          const val clueType = "clue"
          const val leadsType = "leads"
          const val contactsType = "contacts"
          const val companyType ="company"
          const val transactionType="transaction"
          const val followupType = "followup"
          const val followupPlanType ="followup_plan"
        }
    }
}
