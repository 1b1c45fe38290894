/*
 * Click contract for the three operation providers, with one method per tree level; each gets the
 * clicked node and its adapter position.
 */
package com.teltavia.leadscloud.email.adapter.optionprovider

interface ClickEmailOperationListener {

    //点击的回调 //第一级
    fun clickEmailFirstListener(item: FirstEmailOperationNode, position: Int)

    //点击的回调 //第二级
    fun clickEmailSecondListener(item: SecondEmailOperationNode, position: Int)

    //点击的回调 //第三级
    fun clickEmailThirdListener(item: ThirdEmailOperationNode, position: Int)
}
