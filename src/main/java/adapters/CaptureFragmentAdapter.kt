/*
 * Serves ViewPager2 pages from a caller-filled list, with one page for each element.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import translate.speech.text.translation.voicetranslator.activities.CamraImageCaptureActivity

class CaptureFragmentAdapter(activity: CamraImageCaptureActivity) :
    FragmentStateAdapter(activity) {
    /**
     * This list must be set before the pager asks for pages. Any element that is not a Fragment
     * makes the cast in createFragment throw.
     */
    lateinit var fragments: ArrayList<*>
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position] as Fragment
    }
}
