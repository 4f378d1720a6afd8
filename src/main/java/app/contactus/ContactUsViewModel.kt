/*
 * Holds the state of a contact form. The user walks down a tree of selection entities, then enters
 * a message, an email address and up to MAX_IMAGES image URIs before submitting. Selections pile
 * up in a lazily created stack: loadInitialItems seeds it with the root entity and emits the last
 * entry as an AddSelectionState, onItemSelected pushes the tapped child, and handleBackPressed
 * pops it. Form inputs live in private LiveData that uiModel maps into validity flags, counters
 * and preview rows. submitForm reads those inputs, guards against double submits and a lost
 * network, and hands everything to the submit use case, reporting through uiModel.submitResult.
 */
package app.contactus

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.graphql.NetworkUtils
import app.ui.SingleLiveEvent
import app.ui.ext.CountryCodes
import app.ui2.ProviderPreferences
import app.ui2.Resource
import app.ui2.Status
import eu.interrail.tortevia.R
import form.AddPhotoItem
import form.ImagePreviewItem
import kotlinx.coroutines.launch
import nav.NavHeaderExtendedItem
import nl.obrorex.eurail.ui.menu.contactus.data.items.ContactUsItems
import ui.contactus.ContactUsProvider
import ui.contactus.ContactUsSelectionEntity
import ui.itemlist.AdapterItem

class ContactUsViewModel(
    private val contactUsFormRepository: ContactUsProvider,
    private val networkUtils: NetworkUtils,
    private val passManager: ProviderPreferences,
    val contactUsSubmitUsecase: ContactUsSubmitFormUsecase
) : ViewModel() {

    companion object {
        /**
         * The number of characters allowed for the input form
         */
        const val NUMBER_OF_CHARACTERS = 10000

        /**
         * The number of images that can be added to a ticket
         */
        const val MAX_IMAGES = 5

    }

    /**
     * Set once a leaf entity is picked. While it is true, handleBackPressed leaves the selection
     * stack intact unless the caller passes reset = true, which clears it again.
     */
    private var shouldResetSelection = false

    /**
     * Stack of chosen entities with the root first; the last element is the section currently
     * shown, and every element is passed to the submit use case and searched by
     * isEmailOptionSelected.
     */
    private val selectedItems: Lazy<ArrayList<ContactUsSelectionEntity>> =
        lazy { ArrayList<ContactUsSelectionEntity>() }

    /**
     * Starts as an empty list so the preview and counter mappings have a value before any image is
     * added; addImages and removeImage publish a whole new list rather than mutating this one.
     */
    private val imagePaths = MutableLiveData<List<Uri>>(listOf())
    /**
     * Null until the user types, and reset to null after a leaf selection; clearExtraInfo treats
     * null as nothing to clear, and submitForm treats it as nothing to send.
     */
    private var inputFormText = MutableLiveData<String>()
    private val insertedEmailAddress = MutableLiveData<String>()
    /**
     * Key/value pairs forwarded unchanged to the submit use case as extraFields; replaced by
     * setExtraInfo and emptied by clearExtraInfo.
     */
    private var extraInfo: List<Pair<String, String>> = listOf()

    private fun getSelectedItems(): ArrayList<ContactUsSelectionEntity> {
        return selectedItems.value
    }

    internal val uiModel = object : ContactUsUiModel() {
        override val titleRes: LiveData<Int> = MutableLiveData(R.string.zendesk_contactustitle)

        // Each read of this getter builds a new mapped LiveData, so an observer should read it
        // once and keep the result; the same holds for the other mapped getters below.
        override val inputTextValidity: LiveData<Boolean>
            get() = Transformations.map(inputFormText) {
                // Null text and whitespace-only text both count as invalid.
                it?.isNotBlank() == true
            }

        override val emailValidity: LiveData<Boolean>
            get() = Transformations.map(insertedEmailAddress) { input ->
                input != null && CountryCodes.isValidEmail(input)
            }

        override val imagePreviews: LiveData<List<AdapterItem>>
            get() = Transformations.map(imagePaths) { paths ->
                val previewList = ArrayList<AdapterItem>()
                val imageItems =
                    paths.map { path ->
                        ImagePreviewItem(path) { removeImage(path) }
                    }
                previewList.addAll(imageItems)

                // The add-photo tile is appended only while fewer than MAX_IMAGES previews exist:
                // with 4 images the list holds 5 items, and with 5 images it holds just the 5
                // previews.
                if (imageItems.size < MAX_IMAGES) {
                    previewList.add(AddPhotoItem {
                        // Tapping the tile adds nothing here; it only emits LoadingState on state.
                        state.value = ContactUsState.LoadingState
                    })
                }
                previewList
            }

        override val characterCountText: LiveData<String>
            get() = Transformations.map(inputFormText) { text ->
                val count = text?.length ?: 0
                "$count/$NUMBER_OF_CHARACTERS"
            }

        override val imageCounter: LiveData<ImageCounter>
            get() = Transformations.map(imagePaths) { paths ->
                ImageCounter(paths.size)
            }

        // Starts as Resource.Empty. submitForm moves it to Loading and then to Success(true) or
        // Error, and handleBackPressed reads it to block back navigation while loading.
        override val submitResult = MutableLiveData<Resource<Boolean>>(Resource.Empty())
    }

    private fun submitForm() {
        // A submit that is already loading makes this a no-op, so tapping submit or retry again
        // does not start a second request.
        if (uiModel.submitResult.value?.status == Status.LOADING) return
        else if (!networkUtils.isConnected()) {
            state.value = ContactUsState.NoNetworkState
            return
        }

        // Without an email or a message nothing is sent and submitResult is left unchanged; images
        // are optional and default to an empty list.
        val email = insertedEmailAddress.value ?: return
        val inputText = inputFormText.value ?: return
        val paths = imagePaths.value.orEmpty()

        // Set before launching, so the guard above and handleBackPressed see the loading status at
        // once.
        uiModel.submitResult.value = Resource.Loading()

        viewModelScope.launch {
            try {
                val response = contactUsSubmitUsecase.send(
                    email = email,
                    name = inputText,
                    selections = getSelectedItems(),
                    extraFields = extraInfo,
                    imageUris = paths
                )

                // A response reporting failure becomes an Error carrying the response message.
                uiModel.submitResult.value = if (response.success)
                    Resource.Success(true)
                else
                    Resource.Error(response.message)
            } catch (e: Exception) {
                // An exception from the use case also ends the loading status with an Error that
                // holds the exception, which releases the guard so onRetryClicked can run again.
                uiModel.submitResult.postValue(Resource.Error(e.message, e))
            }
        }
    }

    /**
     * Events that the view model's methods emit through state to describe which navigation or form
     * change just happened.
     */
    sealed class ContactUsState {
        internal data class AddSelectionState(val title: Int, val viewItems: List<AdapterItem>) :
            ContactUsState()

        internal object SelectionChangedState : ContactUsState()

        internal object IdleState : ContactUsState()

        internal object ResetState : ContactUsState()

        internal object LoadingState : ContactUsState()

        internal object ClearedState : ContactUsState()

        internal object ExtraInfoUpdatedState : ContactUsState()

        internal object NoNetworkState : ContactUsState()

    }

    val state = SingleLiveEvent<ContactUsState>(ContactUsState.IdleState)

    abstract class ContactUsUiModel {
        abstract val titleRes: LiveData<Int>

        abstract val inputTextValidity: LiveData<Boolean>

        abstract val emailValidity: LiveData<Boolean>

        abstract val imageCounter: LiveData<ImageCounter>

        abstract val imagePreviews: LiveData<List<AdapterItem>>

        abstract val characterCountText: LiveData<String>
        abstract val submitResult: MutableLiveData<Resource<Boolean>>
    }

    /**
     * Removes the URI from a copy of the list and then publishes the copy; if the path is absent,
     * the same contents are published again.
     */
    private fun removeImage(path: Uri) {
        imagePaths.value?.toMutableList()?.apply {
            remove(path)
            imagePaths.value = this
        }
    }

    data class ImageCounter(val numberOfImages: Int) {
        /**
         * The plural label is used only above one image: 0 and 1 both use the singular resource,
         * while 2 through 5 use the plural.
         */
        val labelRes =
            if (numberOfImages > 1)
                R.string.zendesk_messageform_image_plural
            else
                R.string.zendesk_messageform_image_singular
        val maxImages = MAX_IMAGES
    }

    /**
     * Creates a List of [AdapterItem]s that can be used to display the given [ContactUsSelectionEntity]
     */
    private fun buildItemList(entity: ContactUsSelectionEntity): List<AdapterItem> {
        val itemList = mutableListOf<AdapterItem>()
        itemList.add(NavHeaderExtendedItem(entity.navSubtitleRes))
        // Each child gets onItemSelected as its click callback, which is how a tap grows the
        // selection stack; a null result from createChildItems leaves only the header.
        val children = entity.createChildItems({ onItemSelected(it) })
        itemList.addAll(children ?: emptyList())
        return itemList
    }

    /**
     * Handle item selected from the UI
     */
    private fun onItemSelected(entity: ContactUsSelectionEntity) {

        // The entity is pushed before the leaf check, so a leaf is also among the submitted
        // selections.
        getSelectedItems().add(entity)

        // A leaf has no further sections and ends navigation. Images and text are cleared for a
        // fresh form, back presses stop popping the stack, and ResetState is emitted. Otherwise
        // SelectionChangedState is emitted.
        if (entity.nextSections.isNullOrEmpty()) {
            imagePaths.value = emptyList()
            inputFormText.value = null
            shouldResetSelection = true
            state.value = ContactUsState.ResetState
        } else {
            state.value = ContactUsState.SelectionChangedState
        }
    }

    /**
     * Handle the submit input
     */
    fun onSubmitClicked() {
        submitForm()
    }

    /**
     * Handle the retry button clicked when submit fails
     */
    fun onRetryClicked() {
        submitForm()
    }

    /**
     * Handle the root section being selected
     */
    fun loadInitialItems() {
        // add the initial entity if the list is empty to have a default value
        if (getSelectedItems().isEmpty()) {
            // Seeding the root here keeps last() below from running on an empty list during the
            // first load.
            getSelectedItems().add(contactUsFormRepository.buildRootEntity())
        }

        // reselect the last selected item
        val lastSelected = getSelectedItems().last()
        // The stack persists in the view model, so repeated calls rebuild the deepest selection
        // instead of the root.
        val items = buildItemList(lastSelected)
        state.value = ContactUsState.AddSelectionState(lastSelected.navTitleRes, items)
    }

    /**
     * Handle back navigation.
     * @return true while a submit is loading, false otherwise
     */
    fun handleBackPressed(reset: Boolean): Boolean {
        val isLoading = uiModel.submitResult.value is Resource.Loading
        if (isLoading) {
            return true
        }
        // Passing reset = true clears the leaf flag, so this press pops the stack again.
        if (reset) {
            shouldResetSelection = false
        }
        // After a leaf selection the stack is kept. For example, with root -> A -> leaf, pressing
        // back without reset leaves all three entries in place.
        if (!shouldResetSelection) {
            getSelectedItems().removeLast()
        }
        return false
    }

    fun isEmailOptionSelected(): Boolean {
        // Gathers the second value of every key/value pair from every selected entity; the result
        // is true if any of them equals the default form id.
        val keys = getSelectedItems().map { item -> item.contactUsKeyValues }
        val values = keys.flatten().map { item -> item.second }
        return values.contains(ContactUsItems.defaultFormId)
    }

    fun setInsertedEmailAddress(emailInput: String) {
        insertedEmailAddress.value = emailInput
    }

    fun clearExtraInfo() {
        // Nothing happens before any text has been entered, or after a leaf selection has reset
        // the text to null.
        if (inputFormText.value == null) return

        extraInfo = emptyList()
        state.value = ContactUsState.ClearedState
    }

    fun addImages(imagePathList: List<Uri>) {
        (imagePaths.value?.toMutableList() ?: mutableListOf()).apply {
            imagePathList.forEach { uri ->
                if (this.none { uri.toString() == it.toString() }) add(uri)
            }
            // Duplicates are skipped by comparing URI strings, and then only the newest MAX_IMAGES
            // are kept. With 4 stored URIs and 3 new distinct ones, the 2 oldest are dropped.
            imagePaths.value = this.takeLast(MAX_IMAGES)
        }
    }

    fun setInputFormText(text: String) {
        inputFormText.value = text
    }

    fun setExtraInfo(extraInfo: List<Pair<String, String>>) {
        this.extraInfo = extraInfo
        // New extra info clears the entered email, so emailValidity reads false until an address
        // is set again.
        insertedEmailAddress.value = null
        state.value = ContactUsState.ExtraInfoUpdatedState
    }
}
