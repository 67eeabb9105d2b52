/*
 * Builds the lineups tab as one scrolling column: a LineupViewGroup for the pitch above a
 * RecyclerView of bench players, wrapped in a NestedScrollView. Each lineup value the
 * activity-scoped view model publishes is first stored in LineupDataSource, then drawn on the
 * pitch, and the bench list is then rebuilt from LineupDataSource. The load is requested once per
 * created view, after the observer is attached.
 */
package com.nornelix.daqiandy.ui.sportlive.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.daqiandy.adapter.BenchPlayerAdapter
import com.nornelix.daqiandy.ui.sportlive.SportLiveTVNewViewModel
import com.nornelix.daqiandy.widgets.LineupViewGroup
import lineupdata.LineupDataSource

/** The live room's lineups tab: both teams on the pitch, then the substitutes. */
class SportLineupFragment : Fragment() {

    /**
     * Scoped to the activity, so this tab shares the lineup data with the activity and any other
     * fragment that asks for the same view model.
     */
    private val viewModel: SportLiveTVNewViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val pitch = LineupViewGroup(context)
        val bench = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // The outer NestedScrollView does the scrolling, so the pitch and the bench move
            // together as one page.
            isNestedScrollingEnabled = false
        }
        val benchAdapter = BenchPlayerAdapter()
        bench.adapter = benchAdapter
        column.addView(pitch, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        column.addView(bench, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        viewModel.lineupsLiveData.observe(viewLifecycleOwner) { info ->
            LineupDataSource.lineupsInfo = info
            pitch.setLineupsInfo(info)
            // getBenchPlayers reads the lineupsInfo assigned two lines up, so that assignment must
            // come first or the bench would show the previous lineup.
            benchAdapter.setList(LineupDataSource.getBenchPlayers())
        }
        viewModel.loadLineups()
        return NestedScrollView(context).apply { addView(column) }
    }
}
