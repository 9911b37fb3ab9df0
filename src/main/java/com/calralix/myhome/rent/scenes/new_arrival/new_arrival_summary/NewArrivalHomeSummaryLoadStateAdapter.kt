/*
 * Draws the footer under the paged new-arrival summary list from the LoadState that the Paging
 * LoadStateAdapter hands to onCreateViewHolder and onBindViewHolder. The retry lambda given at
 * construction is attached to each holder's retry button once, when the holder is made, so binding
 * a new state never touches the click handler.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calralix.myhome.rent.databinding.ItemNewArrivalHomeSummaryLoadStateViewBinding

/**
 * 新着概要リストのフッター: 読み込み中はプログレス、失敗時はエラーと再読み込みボタンを表示する
 */
class NewArrivalHomeSummaryLoadStateAdapter(
    private val retry: () -> Unit
) : LoadStateAdapter<NewArrivalHomeSummaryLoadStateAdapter.LoadStateViewHolder>() {

    class LoadStateViewHolder(
        private val binding: ItemNewArrivalHomeSummaryLoadStateViewBinding,
        retry: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.retryButton.setOnClickListener { retry() }
        }

        fun bind(loadState: LoadState) {
            // The message text is replaced only on Error; in every other state the message view is
            // hidden below, so stale text never shows.
            if (loadState is LoadState.Error) {
                binding.errorMessage.text = loadState.error.localizedMessage
            }
            // Loading shows only the progress bar, Error shows only the message and the retry
            // button, and NotLoading hides all three.
            binding.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
            binding.retryButton.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
            binding.errorMessage.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
        }
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder =
        LoadStateViewHolder(
            ItemNewArrivalHomeSummaryLoadStateViewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            retry
        )
}
