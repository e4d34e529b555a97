/*
 * A settings screen for Google sign-in and backups, to Google Drive or to a document the user
 * picks. onCreate builds the sign-in client and a Drive-scoped credential, then passes the last
 * signed-in account to updateAccount, which sets account and driveService together. onViewCreated
 * fills the views from the view model's preferences and hands clicks, switches, sliders and
 * activity results to separate listener and callback classes, each built with this fragment and a
 * number. Local backups move through two app-private files: the live database is encrypted into
 * one, and that file is decrypted into the other, which hasValidDatabase checks. binding exists
 * only after onCreateView, so the view-touching methods need the view to be created first.
 */
package app.daily_tasks.ui.fragments

import app.daily_tasks.actions.AccountAction
import app.daily_tasks.actions.AccountClickListener
import app.daily_tasks.actions.AccountFragmentCallback
import app.daily_tasks.actions.AccountObserverJob
import app.daily_tasks.actions.AccountSubscriptionJob
import app.daily_tasks.actions.BackupExportCoroutine
import app.daily_tasks.actions.BackupImportCoroutine
import app.daily_tasks.actions.HiltFragmentBase
import app.daily_tasks.actions.SettingsSwitchListener
import alarms.AlarmHelper2
import android.accounts.Account
import app.background.BackupManager
import app.sync.AlarmViewModel2 as AlarmViewModel
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.data.AppDatabase
import backup.BackupPruner
import backup.DriveHelper
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.gms.auth.api.signin.LocalSignIn as GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.LocalSignInClient as GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.material.snackbar.Snackbar
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.firebase.analytics.logEvent
import com.google.firebase.auth.FirebaseAuth
import app.daily_tasks.databinding.SettingsScreenBinding
import dates.DateFormatUtils
import app.dialogs.DelayedMessageDialog
import app.dialogs.SliderChangeListener
import errors.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.BindingClickListener
import numbers.MathUtils
import theme.AppUtils
import util.AppUtils2
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AccountFragment : HiltFragmentBase() {
    /**
     * Scoped to this fragment by viewModels(); its settingsRepository.prefs holds every backup
     * setting read below.
     */
    val viewModel: AlarmViewModel by viewModels()
    lateinit var binding: SettingsScreenBinding
    /**
     * Set only by updateAccount, which also sets driveService, so the two always change together.
     */
    var account: GoogleSignInAccount? = null
    /**
     * Stays null until onViewCreated reads the preference; updateBackupModeLabel treats null like
     * any value other than 1 or 3.
     */
    var autoBackupMode: Int? = null
    /**
     * Non-null only when updateAccount received an account and credential already existed.
     */
    var driveService: DriveHelper? = null

    lateinit var firebaseAuth: FirebaseAuth
    var googleSignInClient: GoogleSignInClient? = null
    var credential: GoogleAccountCredential? = null

    /**
     * Registered as a property initializer so it exists before the fragment reaches CREATED, which
     * registerForActivityResult requires; each launcher passes its result to
     * AccountFragmentCallback with its own number.
     */
    val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AccountFragmentCallback(this, 3))

    /**
     * Built on first access; the progressDialog() accessor returns this same instance.
     */
    val progressDialog: DelayedMessageDialog by lazy {
        DelayedMessageDialog(this)
    }

    val restoreProgressDialog: DelayedMessageDialog by lazy {
        DelayedMessageDialog(this)
    }

    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AccountFragmentCallback(this, 4))

    val createDocumentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AccountFragmentCallback(this, 5))

    val openDocumentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AccountFragmentCallback(this, 6))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        // Uses requireContext, so it runs only after the activity check above has passed.
        activity.window?.navigationBarColor = AppUtils.resolveThemeColor(requireContext(), android.R.attr.colorBackground)
        firebaseAuth = FirebaseAuth.getInstance()

        // Initialize Google Sign-In Client
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope(DriveScopes.DRIVE_FILE)) // Request Google Drive access
            .requestIdToken(getString(R.string.default_web_client_id))
            .build()
        // The client asks for email, the Drive file scope and an ID token; startSignIn launches
        // its sign-in intent.
        googleSignInClient = GoogleSignIn.getClient(activity, gso)

        // Initialize GoogleAccountCredential
        credential = GoogleAccountCredential.usingOAuth2(
            activity,
            listOf(DriveScopes.DRIVE_FILE)
        )

        // A previous session restores Drive access here without a new sign-in; updateAccount does
        // not touch binding, so it can run before the view is inflated.
        val lastAccount = GoogleSignIn.getLastSignedInAccount(activity)
        updateAccount(lastAccount)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit: methods that use it throw if they are called before this line has
        // run.
        binding = SettingsScreenBinding.inflate(inflater, container, false)
        val callback = AccountFragmentCallback(this, 0)
        // Window insets for the app bar are handled by AccountFragmentCallback with number 0.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar, callback)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.logScreenView(-1, "AccountFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner

        // account was already set in onCreate, so the account views match the restored sign-in.
        updateAccountUi()
        // A missing preference gives 2, which updateBackupModeLabel shows as the manual label.
        autoBackupMode = viewModel.settingsRepository.prefs.getInt("auto_backup", 2)
        updateBackupModeLabel()

        val autoBackupWifi = viewModel.settingsRepository.prefs.getBoolean("auto_backup_wifi", false)
        binding.switchAutoBackupWifi.isChecked = autoBackupWifi
        binding.switchAutoBackupWifi.setOnCheckedChangeListener(SettingsSwitchListener(this, 0))

        val maxBackupFilesValue = viewModel.settingsRepository.prefs.getInt("max_backup_files", 2)
        // The slider takes the raw stored value, while the text below shows the mapped count.
        binding.sliderMaxBackupFiles.value = maxBackupFilesValue.toFloat()
        // Stored values start at 1, so value 3 gives index 2 and shows backupCounts[2]; a stored 0
        // or 6 gives index -1 or 5 and shows backupCounts[1].
        val optionIndex = maxBackupFilesValue - 1
        // Out-of-range stored values fall back to the second option
        val maxBackupFiles = if (optionIndex in 0 until 5) {
            BackupPruner.backupCounts[optionIndex]
        } else {
            BackupPruner.backupCounts[1]
        }
        binding.tvMaxBackupFiles.text = maxBackupFiles.toString()
        val maxBackupFilesUnit = getString(R.string.max_backup_files_unit, maxBackupFiles)
        binding.tvMaxBackupFilesUnit.text = maxBackupFilesUnit
        binding.sliderMaxBackupFiles.addOnChangeListener(SliderChangeListener(this, binding, 1))
        // Called with no arguments, so both times come from the preferences.
        updateLastBackupText()

        binding.toolbar.setNavigationOnClickListener(AccountClickListener(this, 4))

        binding.btnSignIn.setOnClickListener(AccountClickListener(this, 5))
        binding.btnSignOut.setOnClickListener(AccountClickListener(this, 0))
        binding.btnCheckBackups.setOnClickListener(AccountClickListener(this, 1))

        // The auto-backup button gets a listener built from the binding alone, not from this
        // fragment.
        binding.btnAutoBackup.setOnClickListener(BindingClickListener(binding, 7))

        binding.btnRestoreLocal.setOnClickListener(AccountClickListener(this, 2))

        binding.btnBackupLocal.setOnClickListener(AccountClickListener(this, 3))

        // The observer job is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(AccountObserverJob(this, null))
    }

    /**
     * Called from onCreate and with each new sign-in result; a null account clears driveService so
     * the Drive actions stop.
     */
    fun updateAccount(account: GoogleSignInAccount?) {
        this.account = account
        val credential = credential
        if (credential != null && account != null) {
            // An account without an email selects no account on the credential; "com.google" is
            // the Android account type for Google accounts.
            credential.setSelectedAccount(account.email?.let { a ->
                Account(a, "com.google")
            })

            val jsonFactory = GsonFactory()
            val transport = NetHttpTransport()

            // Initialize Google Drive service
            val drive = Drive.Builder(
                transport, jsonFactory, credential
            )
                .setApplicationName(getString(R.string.app_name))
                .build()

            // A new Drive client and transport are built on every call, and the earlier helper is
            // replaced.
            driveService = DriveHelper(drive)
        } else {
            driveService = null
        }
    }

    fun backupToDrive() {
        // Both must be set; the branches below tell the user which one is missing, and the
        // signed-out message takes priority.
        if (account != null && driveService != null) {
            progressDialog.setMessage(getString(R.string.msg_backing_up_to_drive))
            progressDialog.show()
            // The !! follows the null check above; the var property cannot be smart-cast.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted(AccountSubscriptionJob(this, driveService!!, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        } else if (account == null) {
            showSnackbar(R.string.msg_not_signed_in_google)
        } else {
            showSnackbar(R.string.msg_failed_drive_access)
        }
    }

    fun openDriveBackupScreen() {
        if (account == null) {
            showSnackbar(R.string.msg_not_signed_in_google)
        } else if (driveService == null) {
            showSnackbar(R.string.msg_failed_drive_access)
        } else {
            // The view model keeps the helper, and the screen it opens reaches Drive through it.
            viewModel.driveService = driveService!!
            val navController = findNavController()
            val args = bundleOf()
            // Only navigate while this screen is still the current destination
            if (navController.currentDestination?.id == R.id.accountFragment) {
                navController.navigate(R.id.settingsBackupScreen, args)
            }
        }
    }

    /**
     * Does nothing if onCreate returned before creating the client.
     */
    fun startSignIn() {
        googleSignInClient?.let { client ->
            signInLauncher.launch(client.signInIntent)
        }
    }

    fun showSnackbar(@StringRes stringResId: Int) {
        // Needs binding, so it only works once the view exists.
        AppUtils2.showSnackbar(binding.root, getString(stringResId), binding.clBackup)
    }

    /**
     * The button label is always the retry string; the action's return value is ignored.
     */
    fun showSnackbarWithAction(@StringRes stringResId: Int, action: () -> Any?) {
        val actionText = getString(R.string.action_retry)
        AppUtils2.makeSnackbar(binding.root, getString(stringResId), Snackbar.LENGTH_SHORT, binding.clBackup).run {
            setAction(actionText) { action() }
            show()
        }
    }

    /**
     * Runs only while the fragment is attached, because requireContext throws otherwise; logEvent
     * also gates the cancelAll call.
     */
    suspend fun restoreLocalBackup(logEvent: Boolean) {
        val backupFile = File(requireContext().filesDir, "daily_tasks_encrypted")
        if (logEvent) {
            (activity as? MainActivity)?.firebaseAnalytics?.also { analytics ->
                analytics.logEvent("local_restore") {
                    // The size is read before the file is deleted below; a missing file has length
                    // 0. For example, 3,145,728 bytes / 1,048,576 = 3.0 megabytes before rounding.
                    param("megabytes", MathUtils.round(backupFile.length() / (1024f * 1024f)).toString())
                }
            }

            AlarmHelper2.cancelAll(requireContext())
        }

        // Both intermediate files are removed before BackupImportCoroutine runs on the main
        // dispatcher.
        backupFile.delete()
        File(requireContext().filesDir, "daily_tasks_decrypted").delete()

        withContext(Dispatchers.Main, BackupImportCoroutine(this, logEvent, null))
    }

    /**
     * The same steps as restoreLocalBackup, but for export, and showSnackBar controls only the
     * analytics event here.
     */
    suspend fun createLocalBackup(showSnackBar: Boolean) {
        val backupFile = File(requireContext().filesDir, "daily_tasks_encrypted")
        if (showSnackBar) {
            (activity as? MainActivity)?.firebaseAnalytics?.also { analytics ->
                analytics.logEvent("local_backup") {
                    param("megabytes", MathUtils.round(backupFile.length() / (1024f * 1024f)).toString())
                }
            }
        }

        // The files are deleted before the export work, so it starts without leftover intermediate
        // files.
        backupFile.delete()
        File(requireContext().filesDir, "daily_tasks_decrypted").delete()

        withContext(Dispatchers.Main, BackupExportCoroutine(this, showSnackBar, null))
    }

    /**
     * Mode 1 shows auto and 3 shows never; 2, null and any other value show manual.
     */
    fun updateBackupModeLabel(){
        binding.tvAutoBackup.also {
            it.text = if (autoBackupMode == 1) {
                getString(R.string.label_auto)
            } else if (autoBackupMode == 3) {
                getString(R.string.label_never)
            } else getString(R.string.label_manual)
        }
    }

    /**
     * INVISIBLE keeps the hidden views' space, so the layout does not shift when the sign-in state
     * changes.
     */
    fun updateAccountUi(){
        if (null == account) {
            binding.layoutAccount.visibility = View.INVISIBLE
            binding.btnSignIn.visibility = View.VISIBLE

            binding.tvAutoBackup.visibility = View.INVISIBLE
            binding.tvSignInHint.visibility = View.VISIBLE
        } else {
            binding.layoutAccount.visibility = View.VISIBLE
            binding.btnSignIn.visibility = View.INVISIBLE

            binding.tvAutoBackup.visibility = View.VISIBLE
            binding.tvSignInHint.visibility = View.INVISIBLE

            //Update name and email labels
            binding.tvName.text = account?.displayName ?: getString(R.string.drive_name)
            binding.tvEmail.text = account?.email ?: getString(R.string.drive_email)

            val imgUrl = account?.photoUrl
            if (null == imgUrl) {
                binding.tvInitial.visibility = View.VISIBLE
                // INVISIBLE keeps the image's space, so the initial takes the same spot.
                binding.imgProfile.visibility = View.INVISIBLE
                // First letter of the first non-blank name field, else "U"
                binding.tvInitial.text = account?.let { signedInAccount ->
                    listOf(
                        signedInAccount.displayName,
                        signedInAccount.givenName,
                        signedInAccount.familyName,
                        signedInAccount.email
                    ).firstOrNull { !it.isNullOrBlank() }?.first()?.uppercaseChar()?.toString()
                } ?: "U"
            } else {
                // When a photo URL exists, Coil loads it in place of the letter, cropped to a
                // circle.
                binding.tvInitial.visibility = View.INVISIBLE
                binding.imgProfile.visibility = View.VISIBLE
                //Coil
                binding.imgProfile.load(imgUrl) {
                    crossfade(100)
                    transformations(CircleCropTransformation())
                }
            }
        }
    }

    // The names the account's actions, handlers and sheets use
    /** The Drive backup chain, made on first use (AccountAction 6). */
    @JvmField
    val intentDelegate: Lazy<BackupManager> = lazy { AccountAction(this, 6).invoke() as BackupManager }

    /** Launches the intent a Drive request needs the user to go through (consent), then says to try again. */
    val permissionLauncher: ActivityResultLauncher<Intent> get() = resultLauncher

    /**
     * Returns the lazily built Drive progress dialog; the first call creates it.
     */
    fun progressDialog(): DelayedMessageDialog = progressDialog

    /**
     * Returns the restore progress dialog, created on first call.
     */
    fun mixedInterop(): DelayedMessageDialog = restoreProgressDialog

    /** Exports a local backup: the user picks where. */
    fun main() = launchCreateDocument(this)

    /** Imports a local backup: the user picks the file. */
    fun importBackup() = launchOpenDocument(this)

    /**
     * Takes the same names as openBackupInput and throws IllegalArgumentException for others.
     */
    fun fileInput(fileName: String) = openBackupInput(fileName)

    /**
     * Takes the same names as openBackupOutput and throws the same way for others.
     */
    fun fileOutput(fileName: String) = openBackupOutput(fileName)

    companion object {
        @JvmStatic
        fun backupToDrive(fragment: AccountFragment) = fragment.backupToDrive()

        // Only forwards to openDriveBackupScreen, so the same sign-in and Drive checks apply.
        @JvmStatic
        fun getpath(fragment: AccountFragment) = fragment.openDriveBackupScreen()

        //#region BACKUP HELPER METHODS
        @JvmStatic
        fun launchCreateDocument(fragment: AccountFragment){
            Intent(Intent.ACTION_CREATE_DOCUMENT).run {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*" // Specify the MIME type you want to create
                // English is forced so the title does not change with the locale; on day 5 of
                // March the stamp is Mar5, giving DailyTasksUntilMar5.
                val dateStamp = LocalDate.now().format(DateTimeFormatter.ofPattern("MMMd", Locale.ENGLISH))
                putExtra(Intent.EXTRA_TITLE, "DailyTasksUntil$dateStamp")
                try {
                    fragment.createDocumentLauncher.launch(this)
                } catch (e: Throwable) {
                    // Launch errors, such as no app handling the intent, are reported and not
                    // rethrown, so the button silently does nothing.
                    ErrorReporter.getInstance().report(e)
                }
            }
        }

        @JvmStatic
        fun launchOpenDocument(fragment: AccountFragment){
            Intent(Intent.ACTION_OPEN_DOCUMENT).run {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*" // Specify the MIME type you want to open
                try {
                    // The chosen document comes back through AccountFragmentCallback number 6.
                    fragment.openDocumentLauncher.launch(this)
                } catch (e: Throwable) {
                    ErrorReporter.getInstance().report(e)
                }
            }
        }

        @Throws(FileNotFoundException::class)
        fun AccountFragment.openBackupInput(fileName: String): FileInputStream {
            // Only three names are accepted: the database name returns a stream on the File that
            // AppDatabase.checkpointed gives back, and the two intermediate names open app-private
            // files.
            return when(fileName) {
                "daily_tasks" -> AppDatabase.checkpointed(requireContext()).inputStream()
                "daily_tasks_encrypted","daily_tasks_decrypted" -> requireContext().openFileInput(fileName)
                else -> throw IllegalArgumentException()
            }
        }

        @Throws(FileNotFoundException::class)
        fun AccountFragment.openBackupOutput(fileName: String): FileOutputStream {
            // Mode 0 is Context.MODE_PRIVATE, which truncates an existing file; writing to the
            // database name goes to the File from AppDatabase.closeForRestore.
            return when(fileName) {
                "daily_tasks" -> AppDatabase.closeForRestore(requireContext()).outputStream()
                "daily_tasks_encrypted","daily_tasks_decrypted" -> requireContext().openFileOutput(fileName,0)
                else -> throw IllegalArgumentException()
            }
        }

        @Throws(IOException::class)
        fun copyStream(inputStream: InputStream,outputStream: OutputStream){
            try {
                // Copies 8 KiB at a time; the loop ends as soon as read returns zero or -1.
                val buffer = ByteArray(8 * 1024)
                var bytesRead = inputStream.read(buffer)
                while (bytesRead > 0) {
                    outputStream.write(buffer, 0, bytesRead)
                    bytesRead = inputStream.read(buffer)
                }
            } finally {
                // The nested finally closes the output even if closing the input throws; for a
                // CipherOutputStream, close writes the last padded block.
                try {
                    inputStream.close()
                } finally {
                    outputStream.close()
                }
            }
        }

        @Throws(IOException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class, InvalidKeyException::class, InvalidAlgorithmParameterException::class)
        fun AccountFragment.transformBackupFile(mode: Int) {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            // SecretKeySpec takes the string's bytes as the AES key, so both directions use the
            // same key only while this literal stays the same.
            val keySpec = SecretKeySpec("YOUR_16_BYTE_KEY".toByteArray(), "AES")
            // CBC needs a 16-byte IV, which is the AES block size; both directions build it here,
            // so they match.
            val iv = ByteArray(16)
            val ivSpec = IvParameterSpec(iv)

            // The cipher is set up before either stream is created, because the stream that wraps
            // it uses it right away.
            cipher.init(mode, keySpec, ivSpec)
            val inputStream: InputStream = if (mode == Cipher.ENCRYPT_MODE) openBackupInput("daily_tasks")
            else {
                // Only one side of the copy goes through the cipher: the input when decrypting,
                // the output when encrypting.
                CipherInputStream(openBackupInput("daily_tasks_encrypted"), cipher)
            }

            val outputStream: OutputStream = if (mode == Cipher.ENCRYPT_MODE) {
                CipherOutputStream(openBackupOutput("daily_tasks_encrypted"), cipher)
            } else {
                openBackupOutput("daily_tasks_decrypted")
            }

            // PKCS5 padding makes the encrypted size the next multiple of 16 above the plain size;
            // a 20,000-byte database becomes 20,016 bytes.
            copyStream(inputStream, outputStream)
        }

        // Reads the file that transformBackupFile writes in decrypt mode; if that file is missing,
        // openDatabase throws instead of returning false.
        fun AccountFragment.hasValidDatabase(): Boolean{
            val decryptedBackupFile = File(requireContext().filesDir, "daily_tasks_decrypted")
            val database = SQLiteDatabase.openDatabase(decryptedBackupFile.path, null, SQLiteDatabase.OPEN_READONLY)

            // A file that fails the integrity check is closed and rejected before any table names
            // are read.
            return if (database.isDatabaseIntegrityOk) {
                val tableNames = mutableListOf<String>()
                // sqlite_master lists tables, indexes, triggers and views, so every object name is
                // collected.
                val cursor = database.rawQuery("SELECT * FROM sqlite_master", null)
                if (cursor.moveToFirst()) {
                    do {
                        cursor.getColumnIndex("name").takeIf { it >= 0 }?.also {
                            tableNames.add(cursor.getString(it))
                        }
                    } while (cursor.moveToNext())
                }
                cursor.close()
                database.close()
                val requiredTables = AppDatabase.TABLE_NAMES
                // Every required table must be present, but extra names are allowed; an empty
                // required list would pass.
                requiredTables.all { tableNames.contains(it) }
            } else {
                database.close()
                false
            }

        }

        // A null argument falls back to the stored time; the stored default of 0 means no backup,
        // shown as never.
        fun AccountFragment.updateLastBackupText(lastDriveBackup: Long? = null, lastLocalBackup: Long? = null){
            StringBuilder().run {
                val driveBackupTime = lastDriveBackup ?: viewModel.settingsRepository.prefs.getLong("last_drive_backup", 0L)
                val localBackupTime = lastLocalBackup ?: viewModel.settingsRepository.prefs.getLong("last_local_backup", 0L)

                val cloudFormatName = driveBackupTime.takeIf { it != 0L } ?.let {
                    val dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                    // If the app sets no locales, get(0) is null and English is used.
                    val locale: Locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
                    // Backups from the current year show the full month name and no year; older
                    // ones add the year and an abbreviated month.
                    val thisYear = dateTime.year == LocalDate.now().year
                    val pattern = when {
                        DateFormatUtils.isLanguage("es", locale) -> if (thisYear) "d MMMM HH:mm" else "d MMM yyyy HH:mm"
                        DateFormatUtils.isLanguage("it", locale) -> if (thisYear) "d MMMM, HH:mm" else "d MMM yyyy, HH:mm"
                        DateFormatUtils.isLanguage("pt", locale) -> if (thisYear) "d 'de' MMMM HH:mm" else "d 'de' MMM 'de' yyyy HH:mm"
                        else -> if (thisYear) "MMMM d, HH:mm" else "MMM d, yyyy, HH:mm"
                    }
                    DateTimeFormatter.ofPattern(pattern,locale).format(dateTime)
                } ?: getString(R.string.label_never)

                // This block repeats the cloud formatting; a format change must be made in both
                // blocks.
                val localFormatName = localBackupTime.takeIf { it != 0L } ?.let {
                    val dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                    val locale: Locale = AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.ENGLISH
                    val thisYear = dateTime.year == LocalDate.now().year
                    val pattern = when {
                        DateFormatUtils.isLanguage("es", locale) -> if (thisYear) "d MMMM HH:mm" else "d MMM yyyy HH:mm"
                        DateFormatUtils.isLanguage("it", locale) -> if (thisYear) "d MMMM, HH:mm" else "d MMM yyyy, HH:mm"
                        DateFormatUtils.isLanguage("pt", locale) -> if (thisYear) "d 'de' MMMM HH:mm" else "d 'de' MMM 'de' yyyy HH:mm"
                        else -> if (thisYear) "MMMM d, HH:mm" else "MMM d, yyyy, HH:mm"
                    }
                    DateTimeFormatter.ofPattern(pattern,locale).format(dateTime)
                } ?: getString(R.string.label_never)

                // Gives two lines, with the cloud time first and the local time second.
                append(getString(R.string.label_last_cloud)).append(" ").append(cloudFormatName).append('\n')
                append(getString(R.string.label_last_local)).append(" ").append(localFormatName)

                binding.tvLastBackup.text = toString()
            }
        }
        //#endregion BACKUP HELPER METHODS
    }
}
