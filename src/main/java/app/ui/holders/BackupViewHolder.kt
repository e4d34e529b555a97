/*
 * Row holder that only stores a ThreeTextBinding and an onBackupSelected DispatchingFunction,
 * passing the binding's root to BaseViewHolder.
 */
package app.ui.holders

import app.common.DispatchingFunction
import app.daily_tasks.databinding.ThreeTextBinding
import app.ui.adapters.BaseViewHolder

class BackupViewHolder(val binding: ThreeTextBinding, val onBackupSelected: DispatchingFunction) : BaseViewHolder(binding.root)
