/*
 * Keeps a process-wide record of which items, keyed by psid, have been read. The map is loaded
 * from a private file once, when the shared instance is built, and is rewritten with Java
 * serialization after every setRead. setRead updates the map under the map's own lock and then
 * saves on an IO coroutine. The save trims the map in place to the LIST_MAX most recently read
 * entries before writing, so the in-memory map and the file are capped together.
 */
package com.calralix.myhome.rent.provider

import android.content.Context
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.ReadInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Collections
import java.util.Date
import java.util.stream.Collectors

class ReadInfoProvider private constructor(private val mContext: Context) {
    private val mReadInfoMap: HashMap<String, ReadInfo>

    init {
        mReadInfoMap = load(mContext)
    }

    fun getHomeIdList(): List<HomeId> {
        // Keys are copied, so the result follows HashMap order, not read date; psids for which
        // HomeId.newInstance gives null are dropped.
        val readIds: MutableList<String> = ArrayList(mReadInfoMap.keys)
        val saveIds = readIds.stream().map { psid: String ->
            HomeId.newInstance(psid)
        }.collect(Collectors.toList())
        return saveIds.filterNotNull()
    }

    fun setRead(psid: String) {
        synchronized(mReadInfoMap) {
            val info = mReadInfoMap[psid]
            if (info != null) {
                // A psid already present only has its read date moved to now; a new psid gets a
                // fresh ReadInfo.
                info.setReadDate(Date())
            } else {
                mReadInfoMap[psid] = ReadInfo(psid)
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            saveAsync()
        }
    }

    fun isRead(psid: String): Boolean {
        return mReadInfoMap[psid] != null
    }

    // Sorts newest read date first
    private inner class ReadInfoComparator : Comparator<ReadInfo> {
        override fun compare(r1: ReadInfo, r2: ReadInfo): Int {
            // Negating the date comparison reverses the order: an entry read at 10:00 against one
            // read at 09:00 compares as negative and comes first.
            return -r1.getReadDate().compareTo(r2.getReadDate())
        }
    }

    private suspend fun saveAsync() {
        try {
            synchronized(mReadInfoMap) {
                val readInfoList: List<ReadInfo> = ArrayList(mReadInfoMap.values)
                Collections.sort(readInfoList, ReadInfoComparator())
                val readInfoListSize = readInfoList.size
                // Indexes from LIST_MAX up hold the oldest entries; with 1003 entries, indexes
                // 1000 to 1002 are removed, and with 1000 or fewer the range is empty.
                for (I in LIST_MAX until readInfoListSize) {
                    mReadInfoMap.remove(readInfoList[I].getPSID())
                }
                save(mContext, mReadInfoMap)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object {
        private val sLock = Any()
        private const val LIST_MAX = 1000
        private var sProvider: ReadInfoProvider? = null

        fun getSharedProvider(context: Context): ReadInfoProvider {
            synchronized(sLock) {
                if (null == sProvider) {
                    sProvider = ReadInfoProvider(context)
                }
            }
            return sProvider!!
        }

        private fun save(context: Context, list: HashMap<String, ReadInfo>) {
            Timber.d("save start")
            try {
                context.openFileOutput("ReadInfoList.dat", Context.MODE_PRIVATE).use { fos ->
                    ObjectOutputStream(fos).use { oos ->
                        oos.writeObject(list)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e.message)
            }
            Timber.d("save end")
        }

        private fun load(context: Context): HashMap<String, ReadInfo> {
            Timber.d("loadData start")
            var list = HashMap<String, ReadInfo>()
            try {
                // A missing or unreadable file is logged and leaves the empty map, so the provider
                // starts with nothing marked read.
                list = context.openFileInput("ReadInfoList.dat").use { fis ->
                    ObjectInputStream(fis).use { ois ->
                        ois.readObject() as HashMap<String, ReadInfo>
                    }
                }
                Timber.d(list.size.toString())
            } catch (e: Exception) {
                Timber.e(e.message)
            }
            Timber.d("loadData end")
            return list
        }
    }
}
