package listeners

import android.view.View
import app.daily_tasks.databinding.SettingsScreenBinding

/** Kind 7: the account screen's "back up on Wi-Fi only" row toggles its switch. */
class BindingClickListener(private val binding: SettingsScreenBinding, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = binding.switchAutoBackupWifi.toggle()
}
