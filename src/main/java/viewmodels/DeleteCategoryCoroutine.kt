package viewmodels

import D1.Category
import app.sync.AlarmViewModel
import kotlinx.coroutines.CoroutineScope

/** Deletes [category], leaving its tasks without a category. */
class DeleteCategoryCoroutine(private val viewModel: AlarmViewModel, private val category: Category) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteCategory(category)
}
