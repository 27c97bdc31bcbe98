package com.vellenor

import android.os.Binder
import android.os.Bundle
import com.vellenor.dummy.ActivityManagerImpl
import com.vellenor.dummy.PackageClient
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 游戏进程 IPC 处理器
 *
 * 管理游戏进程间通信的注册机制。客户端进程通过 [register] 注册 IPC 处理器，
 * 通过 [callGameIpc] 向特定处理器发送异步消息。
 *
 * [registeredHandlers] 维护了 handlerName -> Set<PackageClient> 的映射关系，
 * 多个客户端可以注册同一个处理器名称，[callGameIpc] 会向所有注册者分发消息。
 * [ipcExecutor] 使用缓存线程池异步执行 IPC 调用。
 */
object GameIpcHandler : AbHandler {
    val NAME: String = "GAME_IPC"
    val registeredHandlers: MutableMap<String, MutableSet<PackageClient>> =
        mutableMapOf<String, MutableSet<PackageClient>>()
    val ipcExecutor: ExecutorService = Executors.newCachedThreadPool()

    fun getName(): String {
        return NAME
    }

    override fun handle(methodName: String?, extra: Bundle?): Bundle? {
        when (methodName) {
            "METHOD_REGISTER" -> register(extra)
            "METHOD_UNREGISTER" -> unregister(extra)
            "METHOD_CALL_GAME" -> callGameIpc(extra)
        }
        return null
    }

    fun register(bundle: Bundle?) {
        bundle?.let {
            val handlerName = it.getString("KEY_HANDLER_NAME")
            handlerName?.let {
                Logger.log(NAME, "gameIpcRegister: 游戏IPC注册 $handlerName")
                // The caller is identified by its Binder pid, so this must run on the IPC thread
                // serving the call. A pid with no entry is silently ignored.
                val callingPid = Binder.getCallingPid()
                val activityManager = PTServiceManager.INSTANCE.getService("activity") as ActivityManagerImpl
                val packageClient = activityManager.processRegistry.getEntry(callingPid)
                packageClient?.let {
                    // The same lock guards all access to the map and its sets; the sets are
                    // mutated in place while the lock is held.
                    synchronized(registeredHandlers) {
                        val clients = registeredHandlers.get(handlerName)
                            ?: mutableSetOf()
                        clients.add(packageClient)
                        if (registeredHandlers.get(handlerName) == null) {
                            registeredHandlers.put(handlerName, clients)
                        }
                    }
                }
            }
        }
    }

    fun unregister(bundle: Bundle?) {
        bundle?.let {
            val handlerName = it.getString("KEY_HANDLER_NAME")
            handlerName?.let {
                Logger.log(NAME, "gameIpcUnRegister: 游戏IPC反注册")
                val callingPid = Binder.getCallingPid()
                val activityManager = PTServiceManager.INSTANCE.getService("activity") as ActivityManagerImpl
                val packageClient = activityManager.processRegistry.getEntry(callingPid)
                packageClient?.let {
                    synchronized(registeredHandlers) {
                        val clients = registeredHandlers.get(handlerName)
                        if (clients != null) {
                            clients.remove(packageClient)
                            // A name whose last client has gone is removed, so the map never holds
                            // empty sets.
                            if (clients.size <= 0) {
                                registeredHandlers.remove(handlerName)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the client from every handler name, for example when its process goes away, and prunes
     * any sets left empty.
     */
    fun removeFromAll(packageClient: PackageClient) {
        synchronized(registeredHandlers) {
            val clientSets = registeredHandlers.values.iterator()
            while (clientSets.hasNext()) {
                val clients = clientSets.next()
                clients.remove(packageClient)
                if (clients.size <= 0) {
                    clientSets.remove()
                }
            }
        }
    }

    fun callGameIpc(bundle: Bundle?) {
        bundle?.let {
            val handlerName = it.getString("KEY_HANDLER_NAME")
            handlerName?.let {
                Logger.log("GameIpcHandler", "callGameIpc: 收到其他进程call游戏 $handlerName ${bundle.getString("KEY_METHOD_NAME")}")
                synchronized(registeredHandlers) {
                    val clients = registeredHandlers.get(handlerName)
                    // Tasks are only queued while the lock is held; each registered client gets
                    // its own asynchronous task, and the order in which they run is not fixed.
                    clients?.forEach { client: PackageClient ->
                        Logger.log("GameIpcHandler", "callGameIpc: 扔了一个IPC任务到线程池交给 ${client.packageName}")
                        ipcExecutor.execute(
                            GameIpcRunnable(
                                client,
                                handlerName,
                                bundle
                            )
                        )
                    }
                }
            }
        }
    }
}
