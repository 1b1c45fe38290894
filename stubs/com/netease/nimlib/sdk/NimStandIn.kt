// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk) and its cloud service: one in-process IM
// service behind NIMClient.getService and IMKitClient. It keeps accounts, login status, messages,
// recent contacts and event subscriptions in memory. What the other side of a chat does (a visitor
// writing, reading, typing, going on- or offline) comes in through the inject/publish functions, which
// a test or the app's stand-in server calls; what this side sends goes out to the send listeners.
package com.netease.nimlib.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.event.EventSubscribeService
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver
import com.netease.nimlib.sdk.event.model.Event
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.yunxin.kit.corekit.im.login.LoginCallback
import java.io.File
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

object NimStandIn : AuthService, AuthServiceObserver, SdkLifecycleObserver, MsgService, MsgServiceObserve,
    EventSubscribeService, EventSubscribeServiceObserver {

    /** Code of a send refused because the peer has blacklisted the sender. */
    const val CODE_IN_BLACKLIST = 7101

    /** Messages and sessions of one account. */
    private class Store {
        val messages = LinkedHashMap<String, MutableList<IMMessage>>()
        val recents = LinkedHashMap<String, RecentContact>()
    }

    private val lock = Any()
    private val stores = HashMap<String, Store>()
    private val accounts = HashMap<String, String>()
    private val nicks = HashMap<String, String>()
    private val blacklistedBy = HashSet<String>()
    private val antiSpamWords = LinkedHashSet<String>()
    private val subscriptions = HashMap<String, Long>()
    private val lastEvents = HashMap<String, Event>()
    private val sentReceipts = HashMap<String, Long>()
    private var chattingKey: String? = null

    var initialized = false
        private set
    var options: SDKOptions? = null
        private set
    var context: Context? = null
        private set
    var status: StatusCode = StatusCode.UNLOGIN
        private set

    /** The logged-in account, null when logged out. */
    var account: String? = null
        private set

    private val statusObservers = CopyOnWriteArrayList<Observer<StatusCode>>()
    private val initObservers = CopyOnWriteArrayList<Observer<Boolean>>()
    private val receiveObservers = CopyOnWriteArrayList<Observer<List<IMMessage>>>()
    private val recentObservers = CopyOnWriteArrayList<Observer<List<RecentContact>>>()
    private val recentDeletedObservers = CopyOnWriteArrayList<Observer<RecentContact>>()
    private val msgStatusObservers = CopyOnWriteArrayList<Observer<IMMessage>>()
    private val notificationObservers = CopyOnWriteArrayList<Observer<CustomNotification>>()
    private val receiptObservers = CopyOnWriteArrayList<Observer<List<MessageReceipt>>>()
    private val eventObservers = CopyOnWriteArrayList<Observer<List<Event>>>()
    private val sendListeners = CopyOnWriteArrayList<(IMMessage) -> Unit>()
    private val receiptListeners = CopyOnWriteArrayList<(String, Long) -> Unit>()

    /** The stand-in implementation of a service or observer interface. */
    fun <T> service(clazz: Class<T>): T {
        // A service or observer interface that this object does not implement throws
        // IllegalArgumentException here, whereas the SDK hands out each service it declares.
        require(clazz.isInstance(this)) { "NIM stand-in has no service ${clazz.name}" }
        return clazz.cast(this)
    }

    // ---------------------------------------------------------------- start-up and login

    fun init(context: Context?, options: SDKOptions?) {
        synchronized(lock) {
            this.context = context?.applicationContext ?: context
            this.options = options
            initialized = true
        }
        for (observer in initObservers) deliver { observer.onEvent(true) }
    }

    /** Accounts the IM service knows, with their tokens; with none registered any non-empty token logs in. */
    fun registerAccount(account: String, token: String, nick: String = account) {
        synchronized(lock) {
            accounts[account] = token
            nicks[account] = nick
        }
    }

    fun login(info: LoginInfo, callback: LoginCallback<LoginInfo>?) {
        val acc = info.account
        // The token is checked only against the in-memory accounts, with no server round trip.
        // With accounts registered, an unknown account gives RES_ENONEXIST and a wrong token gives
        // RES_EUIDPASS, both reported through onError.
        val code = synchronized(lock) {
            when {
                acc.isNullOrEmpty() -> ResponseCode.RES_ENONEXIST
                accounts.isEmpty() -> if (info.token.isNullOrEmpty()) ResponseCode.RES_EUIDPASS else ResponseCode.RES_SUCCESS
                !accounts.containsKey(acc) -> ResponseCode.RES_ENONEXIST
                accounts[acc] != info.token -> ResponseCode.RES_EUIDPASS
                else -> ResponseCode.RES_SUCCESS
            }
        }
        if (code != ResponseCode.RES_SUCCESS) {
            deliver { callback?.onError(code, if (code == ResponseCode.RES_EUIDPASS) "wrong token" else "unknown account") }
            return
        }
        if (account != null && account != acc) logout()
        // The status goes from LOGINING to LOGINED within this one call, so status observers hear
        // both in a row, while the SDK reaches LOGINED only after the server answers.
        setStatus(StatusCode.LOGINING)
        synchronized(lock) {
            account = acc
            stores.getOrPut(acc!!) { Store() }
        }
        setStatus(StatusCode.LOGINED)
        deliver { callback?.onSuccess(info) }
    }

    override fun logout() {
        synchronized(lock) {
            if (account == null) return
            account = null
            chattingKey = null
        }
        setStatus(StatusCode.UNLOGIN)
    }

    /** The service ends this login because the account logged in elsewhere. */
    fun kickOut(byOtherClient: Boolean) {
        synchronized(lock) {
            if (account == null) return
            account = null
            chattingKey = null
        }
        setStatus(if (byOtherClient) StatusCode.KICK_BY_OTHER_CLIENT else StatusCode.KICKOUT)
    }

    private fun setStatus(newStatus: StatusCode) {
        if (status == newStatus) return
        status = newStatus
        for (observer in statusObservers) deliver { observer.onEvent(newStatus) }
    }

    override fun observeOnlineStatus(observer: Observer<StatusCode>?, register: Boolean) {
        register(statusObservers, observer, register)
    }

    override fun observeMainProcessInitCompleteResult(observer: Observer<Boolean>?, register: Boolean) {
        register(initObservers, observer, register)
        if (register && observer != null && initialized) deliver { observer.onEvent(true) }
    }

    // ---------------------------------------------------------------- sending and storing

    /** Called with every message this side sends successfully (the peer's end of the line). */
    fun addSendListener(listener: (IMMessage) -> Unit) {
        sendListeners.add(listener)
    }

    fun removeSendListener(listener: (IMMessage) -> Unit) {
        sendListeners.remove(listener)
    }

    /** A peer that has blacklisted this side: sends to it fail with [CODE_IN_BLACKLIST]. */
    fun setBlacklistedBy(peer: String, blacklisted: Boolean) {
        synchronized(lock) { if (blacklisted) blacklistedBy.add(peer) else blacklistedBy.remove(peer) }
    }

    /** Words the local content check replaces. */
    fun addAntiSpamWord(word: String) {
        synchronized(lock) { antiSpamWords.add(word) }
    }

    override fun sendMessage(message: IMMessage, resend: Boolean): InvocationFuture<Void> {
        val future = Future<Void>()
        val me = account
        if (me == null) {
            message.status = MsgStatusEnum.fail
            notifyStatus(message)
            future.fail(ResponseCode.RES_EUNLOGIN)
            return future
        }
        if (message.fromAccount == null) message.fromAccount = me
        // The service stamps the sender's nickname (its account when it has none) on what it sends.
        if (message.fromNick == null) message.fromNick = synchronized(lock) { nicks[me] } ?: me
        message.direct = MsgDirectionEnum.Out
        if (message.time == 0L) message.time = System.currentTimeMillis()
        val refused = synchronized(lock) { blacklistedBy.contains(message.sessionId) }
        if (refused) {
            message.status = MsgStatusEnum.fail
        } else {
            val attachment = message.attachment
            if (attachment is FileAttachment) {
                if (attachment.url == null && attachment.path != null) attachment.url = File(attachment.path).toURI().toString()
                message.attachStatus = AttachStatusEnum.transferred
            }
            // Nothing goes over the network. The message never stays in sending status: it goes
            // straight to success, or to fail for a peer that has blacklisted this side, and the
            // future is settled before sendMessage returns.
            message.status = MsgStatusEnum.success
        }
        val recent = store(me, message, countUnread = false)
        notifyStatus(message)
        notifyRecent(recent)
        if (refused) {
            future.fail(CODE_IN_BLACKLIST)
        } else {
            for (listener in sendListeners) listener(message)
            future.succeed(null)
        }
        return future
    }

    override fun saveMessageToLocal(message: IMMessage, notify: Boolean): InvocationFuture<Void> {
        val future = Future<Void>()
        val me = account
        if (me == null) {
            future.fail(ResponseCode.RES_EUNLOGIN)
            return future
        }
        if (message.time == 0L) message.time = System.currentTimeMillis()
        val recent = store(me, message, countUnread = false, updateRecent = notify)
        if (notify) {
            // As the SDK: a message saved with notify reaches the receive observers too.
            val batch = listOf(message)
            for (observer in receiveObservers) deliver { observer.onEvent(batch) }
            notifyRecent(recent)
        }
        future.succeed(null)
        return future
    }

    override fun updateIMMessageStatus(message: IMMessage) {
        val me = account ?: return
        synchronized(lock) {
            val list = storeOf(me).messages[key(message.sessionId, message.sessionType)] ?: return
            val index = list.indexOfFirst { it.uuid == message.uuid }
            if (index >= 0) list[index] = message
            val recent = storeOf(me).recents[key(message.sessionId, message.sessionType)]
            if (recent != null && recent.recentMessageId == message.uuid) recent.msgStatus = message.status
        }
    }

    override fun checkLocalAntiSpam(content: String?, replacement: String?): LocalAntiSpamResult {
        // Only result 0 (no word hit, content unchanged) or 1 (words replaced) comes back here,
        // from a case-insensitive match against the words given to addAntiSpamWord. The SDK's
        // lexicon, loaded from the server, can also block a message locally or pass it to the
        // server. Null content gives 0 with null content.
        if (content == null) return LocalAntiSpamResult(0, null)
        var replaced: String = content
        synchronized(lock) {
            for (word in antiSpamWords) replaced = replaced.replace(word, replacement ?: "", ignoreCase = true)
        }
        return if (replaced == content) LocalAntiSpamResult(0, content) else LocalAntiSpamResult(1, replaced)
    }

    // ---------------------------------------------------------------- receiving (inject)

    /**
     * A message from a peer arrives for [toAccount] (default: the logged-in account). It is stored,
     * counted unread unless its session is on screen, and handed to the receive observers when
     * [toAccount] is logged in.
     */
    fun injectIncomingMessage(message: IMMessage, toAccount: String? = null) {
        val target = toAccount ?: account ?: error("no account to deliver to")
        message.direct = MsgDirectionEnum.In
        if (message.sessionId == null) message.sessionId = message.fromAccount
        if (message.sessionType == null) message.sessionType = SessionTypeEnum.P2P
        if (message.time == 0L) message.time = System.currentTimeMillis()
        if (message.status == MsgStatusEnum.sending) message.status = MsgStatusEnum.unread
        if (message.attachment is FileAttachment && message.attachStatus == AttachStatusEnum.def &&
            !(message.attachment as FileAttachment).path.isNullOrEmpty()
        ) message.attachStatus = AttachStatusEnum.transferred
        val recent = store(target, message, countUnread = true)
        if (target == account) {
            val batch = listOf(message)
            for (observer in receiveObservers) deliver { observer.onEvent(batch) }
            notifyRecent(recent)
        }
    }

    /** A text message from [fromAccount] (P2P) arrives; returns it. */
    fun injectIncomingText(fromAccount: String, text: String, fromNick: String? = null): IMMessage {
        val message = IMMessage()
        message.sessionId = fromAccount
        message.sessionType = SessionTypeEnum.P2P
        message.msgType = MsgTypeEnum.text
        message.fromAccount = fromAccount
        message.fromNick = fromNick
        message.content = text
        injectIncomingMessage(message)
        return message
    }

    /** A custom notification from [fromAccount]; it reaches the observers only while logged in. */
    fun injectCustomNotification(
        fromAccount: String,
        content: String,
        sessionId: String = fromAccount,
        sessionType: SessionTypeEnum = SessionTypeEnum.P2P
    ): CustomNotification {
        val notification = CustomNotification()
        notification.fromAccount = fromAccount
        notification.sessionId = sessionId
        notification.sessionType = sessionType
        notification.content = content
        notification.time = System.currentTimeMillis()
        if (account != null) for (observer in notificationObservers) deliver { observer.onEvent(notification) }
        return notification
    }

    /** The peer [sessionId] has read this side's messages up to [time]. */
    fun injectMessageReceipt(sessionId: String, time: Long) {
        if (account == null) return
        val receipts = listOf(MessageReceipt(sessionId, time))
        for (observer in receiptObservers) deliver { observer.onEvent(receipts) }
    }

    /** Called with (sessionId, time) when this side reports having read a session up to time. */
    fun addReceiptListener(listener: (String, Long) -> Unit) {
        receiptListeners.add(listener)
    }

    /** Time up to which this side has reported reading [sessionId], 0 if never. */
    fun sentReceiptTime(sessionId: String): Long = synchronized(lock) { sentReceipts[sessionId] ?: 0L }

    override fun sendMessageReceipt(sessionId: String?, message: IMMessage?): InvocationFuture<Void> {
        val future = Future<Void>()
        if (account == null || sessionId == null || message == null) {
            future.fail(if (account == null) ResponseCode.RES_EUNLOGIN else ResponseCode.RES_ENONEXIST)
            return future
        }
        synchronized(lock) { sentReceipts[sessionId] = maxOf(sentReceipts[sessionId] ?: 0L, message.time) }
        for (listener in receiptListeners) listener(sessionId, message.time)
        future.succeed(null)
        return future
    }

    // ---------------------------------------------------------------- history

    /** All stored messages of a session of the logged-in account, oldest first. */
    fun messagesOf(sessionId: String, sessionType: SessionTypeEnum = SessionTypeEnum.P2P): List<IMMessage> {
        val me = account ?: return emptyList()
        return synchronized(lock) { storeOf(me).messages[key(sessionId, sessionType)]?.sortedBy { it.time } ?: emptyList() }
    }

    override fun queryMessageListEx(
        anchor: IMMessage,
        direction: QueryDirectionEnum?,
        limit: Int,
        asc: Boolean
    ): InvocationFuture<List<IMMessage>> {
        val all = messagesOf(anchor.sessionId ?: "", anchor.sessionType ?: SessionTypeEnum.P2P)
            .filter { it.uuid != anchor.uuid }
        val anchorTime = if (anchor.time == 0L) Long.MAX_VALUE else anchor.time
        val page = if (direction == QueryDirectionEnum.QUERY_NEW) {
            all.filter { it.time >= anchorTime }.take(limit)
        } else {
            all.filter { it.time <= anchorTime }.takeLast(limit)
        }
        return Future<List<IMMessage>>().apply { succeed(if (asc) page else page.reversed()) }
    }

    override fun queryMessageListByType(type: MsgTypeEnum?, anchor: IMMessage, limit: Int): InvocationFuture<List<IMMessage>> {
        val anchorTime = if (anchor.time == 0L) Long.MAX_VALUE else anchor.time
        val found = messagesOf(anchor.sessionId ?: "", anchor.sessionType ?: SessionTypeEnum.P2P)
            .filter { it.msgType == type && it.time <= anchorTime && it.uuid != anchor.uuid }
            .reversed()
            .take(limit)
        return Future<List<IMMessage>>().apply { succeed(found) }
    }

    /** No network: a local url (file:) becomes the path; the attachment is then marked transferred. */
    override fun downloadAttachment(message: IMMessage, thumb: Boolean): AbortableFuture<Void> {
        val future = Future<Void>()
        val attachment = message.attachment
        if (attachment !is FileAttachment) {
            future.fail(ResponseCode.RES_ENONEXIST)
            return future
        }
        val url = attachment.url
        if (attachment.path.isNullOrEmpty() && url != null && url.startsWith("file:")) {
            attachment.path = File(URI(url)).path
        }
        // The attachment is marked transferred even when it has no path and its url is not a file:
        // url, so callers see success with no file on disk, while the SDK first downloads the file
        // from the server.
        message.attachStatus = AttachStatusEnum.transferred
        notifyStatus(message)
        future.succeed(null)
        return future
    }

    // ---------------------------------------------------------------- recent contacts

    override fun setChattingAccount(account: String?, sessionType: SessionTypeEnum?) {
        val me = this.account
        val cleared = synchronized(lock) {
            if (account.isNullOrEmpty() || sessionType == null || sessionType == SessionTypeEnum.None) {
                chattingKey = null
                null
            } else {
                chattingKey = key(account, sessionType)
                if (me == null) null else clearUnread(storeOf(me).recents[chattingKey!!])
            }
        }
        if (cleared != null) notifyRecent(cleared)
    }

    override fun queryRecentContacts(): InvocationFuture<List<RecentContact>> {
        val me = account
        val future = Future<List<RecentContact>>()
        if (me == null) {
            future.fail(ResponseCode.RES_EUNLOGIN)
        } else {
            future.succeed(synchronized(lock) { storeOf(me).recents.values.sortedByDescending { it.time } })
        }
        return future
    }

    override fun createEmptyRecentContact(
        contactId: String,
        sessionType: SessionTypeEnum,
        tag: Long,
        time: Long,
        saveToDB: Boolean,
        linkToLastMessage: Boolean
    ): RecentContact {
        val me = account
        synchronized(lock) {
            val key = key(contactId, sessionType)
            if (me != null) storeOf(me).recents[key]?.let { return it }
            val recent = RecentContact(contactId, sessionType)
            recent.tag = tag
            recent.time = time
            val last = if (me != null && linkToLastMessage) storeOf(me).messages[key]?.maxByOrNull { it.time } else null
            if (last != null) fillFrom(recent, last)
            if (me != null && saveToDB) storeOf(me).recents[key] = recent
            return recent
        }
    }

    override fun updateRecentAndNotify(recent: RecentContact) {
        val me = account ?: return
        synchronized(lock) { storeOf(me).recents[key(recent.contactId, recent.sessionType)] = recent }
        notifyRecent(recent)
    }

    override fun deleteRecentContact(recent: RecentContact) {
        val me = account ?: return
        val removed = synchronized(lock) { storeOf(me).recents.remove(key(recent.contactId, recent.sessionType)) } ?: return
        for (observer in recentDeletedObservers) deliver { observer.onEvent(removed) }
    }

    override fun clearUnreadCount(account: String?, sessionType: SessionTypeEnum?) {
        val me = this.account ?: return
        if (account == null || sessionType == null) return
        val cleared = synchronized(lock) { clearUnread(storeOf(me).recents[key(account, sessionType)]) }
        if (cleared != null) notifyRecent(cleared)
    }

    override fun getTotalUnreadCount(): Int {
        val me = account ?: return 0
        return synchronized(lock) { storeOf(me).recents.values.sumOf { it.unreadCount } }
    }

    // ---------------------------------------------------------------- observers

    override fun observeReceiveMessage(observer: Observer<List<IMMessage>>?, register: Boolean) =
        register(receiveObservers, observer, register)

    override fun observeRecentContact(observer: Observer<List<RecentContact>>?, register: Boolean) =
        register(recentObservers, observer, register)

    override fun observeRecentContactDeleted(observer: Observer<RecentContact>?, register: Boolean) =
        register(recentDeletedObservers, observer, register)

    override fun observeMsgStatus(observer: Observer<IMMessage>?, register: Boolean) =
        register(msgStatusObservers, observer, register)

    override fun observeCustomNotification(observer: Observer<CustomNotification>?, register: Boolean) =
        register(notificationObservers, observer, register)

    override fun observeMessageReceipt(observer: Observer<List<MessageReceipt>>?, register: Boolean) =
        register(receiptObservers, observer, register)

    override fun observeEventChanged(observer: Observer<List<Event>>?, register: Boolean) =
        register(eventObservers, observer, register)

    // ---------------------------------------------------------------- online-state events

    override fun subscribeEvent(request: EventSubscribeRequest): InvocationFuture<List<String>> {
        val future = Future<List<String>>()
        if (account == null) {
            future.fail(ResponseCode.RES_EUNLOGIN)
            return future
        }
        val current = ArrayList<Event>()
        synchronized(lock) {
            val until = System.currentTimeMillis() + request.expiry * 1000
            for (publisher in request.publishers.orEmpty()) {
                subscriptions[subscriptionKey(request.eventType, publisher)] = until
                val last = lastEvents[subscriptionKey(request.eventType, publisher)]
                if (request.isSyncCurrentValue && last != null) current.add(last)
            }
        }
        // The answer is always an empty list, so no publisher is reported as failed, whereas in
        // the SDK this list names the accounts that could not be subscribed.
        future.succeed(emptyList())
        if (current.isNotEmpty()) for (observer in eventObservers) deliver { observer.onEvent(current) }
        return future
    }

    override fun unSubscribeEvent(request: EventSubscribeRequest): InvocationFuture<Void> {
        synchronized(lock) {
            for (publisher in request.publishers.orEmpty()) subscriptions.remove(subscriptionKey(request.eventType, publisher))
        }
        return Future<Void>().apply { succeed(null) }
    }

    /** [publisher] publishes an event (e.g. online state); subscribers whose subscription is live hear it. */
    fun publishEvent(publisher: String, eventType: Int, eventValue: Int, config: String? = null) {
        val event = Event(eventType, eventValue, publisher, System.currentTimeMillis(), config)
        val live = synchronized(lock) {
            lastEvents[subscriptionKey(eventType, publisher)] = event
            (subscriptions[subscriptionKey(eventType, publisher)] ?: 0L) >= event.publishTime
        }
        if (live && account != null) {
            val batch = listOf(event)
            for (observer in eventObservers) deliver { observer.onEvent(batch) }
        }
    }

    /** [publisher] logs in (online) or out. */
    fun publishOnlineState(publisher: String, online: Boolean, config: String? = null) =
        publishEvent(
            publisher, Event.EVENT_TYPE_ONLINE_STATE,
            if (online) Event.ONLINE_STATE_LOGIN else Event.ONLINE_STATE_LOGOUT, config
        )

    /** Whether [publisher]'s events of [eventType] are subscribed now. */
    fun isSubscribed(publisher: String, eventType: Int = Event.EVENT_TYPE_ONLINE_STATE): Boolean =
        synchronized(lock) { (subscriptions[subscriptionKey(eventType, publisher)] ?: 0L) > System.currentTimeMillis() }

    // ---------------------------------------------------------------- reset (tests)

    /** Forgets everything: accounts, stores, subscriptions, observers and listeners. */
    fun reset() {
        synchronized(lock) {
            stores.clear(); accounts.clear(); nicks.clear(); blacklistedBy.clear(); antiSpamWords.clear()
            subscriptions.clear(); lastEvents.clear(); sentReceipts.clear()
            chattingKey = null; account = null; initialized = false; options = null; context = null
            status = StatusCode.UNLOGIN
        }
        listOf(
            statusObservers, initObservers, receiveObservers, recentObservers, recentDeletedObservers,
            msgStatusObservers, notificationObservers, receiptObservers, eventObservers, sendListeners, receiptListeners
        ).forEach { it.clear() }
    }

    // ---------------------------------------------------------------- internals

    private fun key(sessionId: String?, sessionType: SessionTypeEnum?) = "${sessionType ?: SessionTypeEnum.P2P}:$sessionId"

    private fun subscriptionKey(eventType: Int, publisher: String) = "$eventType:$publisher"

    private fun storeOf(owner: String): Store = stores.getOrPut(owner) { Store() }

    /** Stores (or replaces, by uuid) a message and brings its session up to date; returns the session. */
    private fun store(owner: String, message: IMMessage, countUnread: Boolean, updateRecent: Boolean = true): RecentContact? =
        synchronized(lock) {
            val store = storeOf(owner)
            val key = key(message.sessionId, message.sessionType)
            val list = store.messages.getOrPut(key) { ArrayList() }
            val index = list.indexOfFirst { it.uuid == message.uuid }
            if (index >= 0) list[index] = message else list.add(message)
            if (!updateRecent) return@synchronized null
            val recent = store.recents.getOrPut(key) { RecentContact(message.sessionId, message.sessionType ?: SessionTypeEnum.P2P) }
            if (message.time >= recent.time) fillFrom(recent, message)
            val counts = message.config?.enableUnreadCount ?: true
            if (countUnread && counts && !(owner == account && key == chattingKey)) recent.unreadCount += 1
            recent
        }

    private fun fillFrom(recent: RecentContact, message: IMMessage) {
        recent.fromAccount = message.fromAccount
        recent.recentMessageId = message.uuid
        recent.msgType = message.msgType
        recent.msgStatus = message.status
        recent.attachment = message.attachment
        recent.time = message.time
        recent.content = when (message.msgType) {
            MsgTypeEnum.image -> "[image]"
            MsgTypeEnum.audio -> "[audio]"
            MsgTypeEnum.video -> "[video]"
            MsgTypeEnum.file -> "[file]"
            else -> message.content
        }
    }

    private fun clearUnread(recent: RecentContact?): RecentContact? {
        if (recent == null || recent.unreadCount == 0) return null
        recent.unreadCount = 0
        return recent
    }

    private fun notifyRecent(recent: RecentContact?) {
        if (recent == null) return
        val batch = listOf(recent)
        for (observer in recentObservers) deliver { observer.onEvent(batch) }
    }

    private fun notifyStatus(message: IMMessage) {
        for (observer in msgStatusObservers) deliver { observer.onEvent(message) }
    }

    private fun <T> register(list: MutableList<Observer<T>>, observer: Observer<T>?, register: Boolean) {
        if (observer == null) return
        if (register) {
            if (!list.contains(observer)) list.add(observer)
        } else {
            list.remove(observer)
        }
    }

    /** Runs SDK callbacks on the main thread, at once when already there (as the SDK's main-thread callbacks). */
    private fun deliver(block: () -> Unit) {
        val main = Looper.getMainLooper()
        // With no main looper, as in a plain JVM test, callbacks run on the calling thread
        // instead.
        if (main == null || Looper.myLooper() == main) block() else Handler(main).post(block)
    }

    /** Result of a call; the callback hears it on the main thread once both are there. */
    private class Future<T> : AbortableFuture<T> {
        private var callback: RequestCallback<T>? = null
        private var done = false
        private var aborted = false
        private var result: T? = null
        private var code = ResponseCode.RES_SUCCESS

        fun succeed(value: T?) = complete(ResponseCode.RES_SUCCESS, value)

        fun fail(failCode: Int) = complete(failCode, null)

        private fun complete(resultCode: Int, value: T?) {
            val listener = synchronized(this) {
                done = true
                code = resultCode
                result = value
                callback
            }
            if (listener != null) fire(listener)
        }

        override fun setCallback(callback: RequestCallback<T>?) {
            val ready = synchronized(this) {
                this.callback = callback
                done
            }
            if (ready && callback != null) fire(callback)
        }

        /**
         * Nothing is in flight to stop: every future here is completed before its caller gets it,
         * so abort returns false. It only drops a callback that was already posted to the main
         * thread and has not yet run.
         */
        override fun abort(): Boolean = synchronized(this) {
            aborted = true
            callback = null
            !done
        }

        @Suppress("UNCHECKED_CAST")
        private fun fire(listener: RequestCallback<T>) {
            NimStandIn.deliver {
                if (aborted) return@deliver
                if (code == ResponseCode.RES_SUCCESS) listener.onSuccess(result as T) else listener.onFailed(code)
            }
        }
    }
}
