/*
 * Shows the shared in-memory event history on screen: onCreate gets the process-wide provider,
 * reads its list once, and hands it to a Compose view.
 */
package com.calralix.myhome.rent.util.treasuredata

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

class TreasureDataHistoryActivity : AppCompatActivity() {
    private var treasureDataHistoryProvider: TreasureDataHistoryProvider? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val provider = TreasureDataHistoryProvider.getInstance()
        treasureDataHistoryProvider = provider
        // This is the same list object the provider appends to, not a copy.
        val tdHistory = provider?.getTDHistory()
        
        setContent {
            TreasureDataHistoryCompose(tdHistory!!)
        }
    }
}
