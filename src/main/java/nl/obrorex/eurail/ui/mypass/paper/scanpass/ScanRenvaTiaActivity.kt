package nl.obrorex.eurail.ui.mypass.paper.scanpass

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Space
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.resources.BaseActivity
import com.google.common.util.concurrent.ListenableFuture
import app.ui2.Logger
import eu.interrail.tortevia.R
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt
import app.model.booking.ScannedPassAndTraveller
import nl.obrorex.eurail.ui.mypass.paper.reviewscannedpaperpass.ReviewScannedRenvatiaActivity
import nl.obrorex.eurail.utils.graphic.LoadingIndicator
import app.utils.FileUtils
import app.di.injectors.FlashViewModel
import app.di.injectors.FlashViewModelFactory

class ScanRenvaTiaActivity:
	BaseActivity() {

	companion object {
		private val REQUIRED_PERMISSIONS: Array<String> = arrayOf(Manifest.permission.CAMERA)

		fun createIntent(context: Context): Intent {
			val intent: Intent = Intent(context, ScanRenvaTiaActivity::class.java)
			return intent
		}
	}

	lateinit var viewModel: FlashViewModel
	lateinit var viewModelFactory: FlashViewModelFactory

	private var imageCapture: ImageCapture? = null
	private var preview: Preview? = null

	private lateinit var outputDirectory: File
	private lateinit var cameraExecutor: ExecutorService

	/**
	 * Activity result launcher for reviewing the scanned paper pass.
	 */
	private val reviewLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
		val data: Intent? = result.data
		// Only a ScannedPassAndTraveller result is forwarded to the caller. The camera restarts
		// after every result that does not return, so the user can retake the photo.
		if (result.resultCode == Activity.RESULT_OK && data != null) {
			// Check result to see if we should forward to manual screen
			// If not pass on scannedPassAndTraveller
			if (data.getSerializableExtra("resultReviewKey") is ScannedPassAndTraveller) {
				// Return the scanned pass and traveller
				setResult(Activity.RESULT_OK, data)
				// The image is no longer needed once the result has been handed back.
				outputDirectory.delete()

				finish()
				// Returns early so the camera is not rebound while the activity finishes.
				return@registerForActivityResult
			} else if (data.getBooleanExtra("enterManuallyBooleanKey", false)) {
				// The pass is entered manually
				setResult(Activity.RESULT_CANCELED)//just say that reviewscreen is cancelled
				finish()
			}
		}
		startCamera()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_scan_paper_pass)

		viewModel = ViewModelProvider(this, viewModelFactory).get(FlashViewModel::class.java)

		// Set up the listeners for the close, flash and take photo buttons
		setupClickListeners()

		observeViewModel()


		// Request camera permissions
		if (allPermissionsGranted()) {
			startCamera()
		} else {
			// Request code 10 must match the check in onRequestPermissionsResult.
			ActivityCompat.requestPermissions(
				this, REQUIRED_PERMISSIONS, 10
			)
		}

		// Set after startCamera, which is safe because binding finishes asynchronously and
		// outputDirectory is first read in takePhoto.
		outputDirectory = getOutputDirectory()

		cameraExecutor = Executors.newSingleThreadExecutor()
	}

	override fun onDestroy() {
		super.onDestroy()

		// Shut down our background executor
		cameraExecutor.shutdown()
		// delete saved images
		outputDirectory.deleteRecursively()

	}

	override fun onRequestPermissionsResult(
		requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == 10) {
			if (allPermissionsGranted()) {
				startCamera()
			} else {
				Toast.makeText(
					this, "Permissions not granted by the user.", Toast.LENGTH_SHORT
				).show()
				finishScreen()
			}
		}
	}

	private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all { permission ->
		ContextCompat.checkSelfPermission(
			baseContext, permission
		) == PackageManager.PERMISSION_GRANTED
	}

	private fun finishScreen() {
		this.finish()
	}

	private fun startCamera() {
		initCameraProvider()
	}

	/**
	 * Takes a photo, crops to frame and compresses the image; large images are downsampled.
	 */
	private fun takePhoto() {
		// Get a stable reference of the modifiable image capture use case
		val imageCapture = imageCapture ?: return

		// To prevent double click
		findViewById<ImageButton>(R.id.btn_takePhoto).isEnabled = false

		// Create output file to hold the image
		val photoFile = File(
			outputDirectory, "scannedImage.jpg"
		)

		// Create output options object which contains file + metadata
		val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

		// Set up image capture listener, which is triggered after photo has
		// been taken
		imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this),
		                         object : ImageCapture.OnImageSavedCallback {

			                         override fun onError(exc: ImageCaptureException) {
				                         Logger.debugWithThrowable(exc, "Photo capture failed: ${exc.message}")
				                         findViewById<LoadingIndicator>(R.id.loader).setLoaderEnabled(false)
				                         startCamera()
			                         }

			                         override fun onImageSaved(output: ImageCapture.OutputFileResults) {
				                         // Crop image
				                         val path: String = photoFile.path
				                         // decodeFile returns null on failure, and that null
				                         // reaching the non-null Bitmap type throws inside this
				                         // callback.
				                         val bitmap: Bitmap = BitmapFactory.decodeFile(path)
				                         val cropped: Bitmap =
					                         cropToFrame(bitmap)
				                         // Overwrites the captured file with the cropped image at
				                         // the same path. Every capture reuses scannedImage.jpg.
				                         val outputStream: OutputStream =
					                         BufferedOutputStream(FileOutputStream(path))
				                         cropped.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
				                         outputStream.close()
				                         val fileSize: Double = FileUtils.getFileSize(photoFile)
				                         // The threshold 3 is in whatever unit
				                         // FileUtils.getFileSize returns. Below it, the cropped
				                         // JPEG is passed on as is.
				                         val image: File = if (fileSize > 3) {
					                         downsampleImage(photoFile) ?: photoFile
				                         } else {
					                         photoFile
				                         }
				                         val savedUri: Uri = Uri.fromFile(image)
				                         onPhotoSaved(savedUri)
			                         }
		                         })
	}

	/**
	 * Observes the events and the flash mode of the view model.
	 */
	private fun observeViewModel() {
		viewModel.events.observe(this) {
			// takeOnce means an event is handled only once, so re-observing after recreation does
			// not replay it.
			it.takeOnce()?.let { event: FlashViewModel.FlashEvent ->
				when (event) {
					FlashViewModel.FlashEvent.OpenEvent -> finishScreen()
					FlashViewModel.FlashEvent.DismissEvent -> showLoaderAndCapture()
					FlashViewModel.FlashEvent.CloseEvent -> startCamera()
				}
			}
		}

		viewModel.mode.observe(this) { mode: FlashViewModel.FlashMode ->
			imageCapture?.flashMode = mode.value
			findViewById<ImageButton>(R.id.btn_flash).setImageResource(
				mode.iconRes)
		}
	}

	private fun showLoaderAndCapture() {
		findViewById<LoadingIndicator>(R.id.loader).setLoaderEnabled(true)
		// Unbinding the preview freezes the viewfinder, while the capture use case stays bound.
		// The capture runs 100 ms later on the main thread.
		unbindCamera()
		Handler(Looper.getMainLooper()).postDelayed({ takePhoto() }, 100)
	}

	private fun enterManually() {
		viewModel.cycleMode()
	}

	/**
	 * Unbinds the preview use case from the camera.
	 */
	private fun unbindCamera() {
		val cameraProvider: ProcessCameraProvider = ProcessCameraProvider.getInstance(this).get()
		cameraProvider.unbind(preview)
	}

	/**
	 * Crops rectangular area of the captured bitmap for Image Recognition and absorbs any scaling difference between the preview surface and the bitmap
	 */
	private fun cropToFrame(bitmap: Bitmap): Bitmap {
		val previewHeight: Int = findViewById<PreviewView>(R.id.viewFinder).height
		val previewWidth: Int = findViewById<PreviewView>(R.id.viewFinder).width
		val frameHeight: Int = findViewById<Space>(R.id.version).height
		val frameWidth: Int = findViewById<Space>(R.id.version).width
		val frameLeft: Int = findViewById<Space>(R.id.version).left
		val frameTop: Int = findViewById<ConstraintLayout>(R.id.title).top
		val bitmapHeight: Int = bitmap.height
		val bitmapWidth: Int = bitmap.width
		val yPaddingFizzFactor: Double = .15
		val xPaddingFizzFactor: Double = .15

		// Because CameraX crops and scales the preview view, whe have to use the ratio difference to adapt our coordinates
		val bitmapToPreviewRatio: Double = bitmapWidth.toDouble() / bitmapHeight.toDouble()
		val previewRatio: Double = previewWidth.toDouble() / previewHeight.toDouble()

		var yFizzFactor: Double = .0
		var xFizzFactor: Double = .0
		var imageHeight: Int = 0
		var imageWidth: Int = 0
		// Comparing aspect ratios tells which bitmap axis is cut off in the preview. Only that
		// axis gets a nonzero fizz offset.
		if (previewRatio > bitmapToPreviewRatio) {
			// If preview ratio is greater than bitmap ratio, the bitmap height is scaled up to preview
			// By taking the ratio 'scaledHeight/previewHeight' into account we can translate the preview coordinates onto bitmap coordinates
			val scaledBitmapHeight: Double = 1.0 * previewHeight * bitmapWidth / previewWidth
			yFizzFactor = (bitmapHeight - scaledBitmapHeight) * .5
			imageHeight = (scaledBitmapHeight * frameHeight / previewHeight).roundToInt()
			imageWidth = 1 * frameWidth * bitmapWidth / previewWidth
		} else {
			// Otherwise the bitmap width is scaled up to preview
			val scaledBitmapWidth: Double = 1.0 * previewWidth * bitmapHeight / previewHeight
			imageHeight = 1 * frameHeight * bitmapHeight / previewHeight
			imageWidth = (scaledBitmapWidth * frameWidth / previewWidth).roundToInt()
			xFizzFactor = (bitmapWidth - scaledBitmapWidth) * .5
		}

		// frameLeft * bitmapWidth / previewWidth is Int division and truncates before the offset
		// is added. The sum is then pulled 15% toward the origin so the crop starts before the
		// frame.
		val x = ((frameLeft * bitmapWidth / previewWidth + xFizzFactor) * (1 - xPaddingFizzFactor)).roundToInt()
		val y = ((frameTop * bitmapHeight / previewHeight + yFizzFactor) * (1 - yPaddingFizzFactor)).roundToInt()

		// The crop gets 40 px extra width and 10% extra height. Both are clamped to the bitmap
		// edge, because createBitmap throws when x + width or y + height exceeds the bitmap.
		val paddingX: Double = 40.0
		var width: Double = paddingX + imageWidth
		if (width + x > bitmap.width)
			width = bitmap.width - x.toDouble()

		val paddingY: Double = 1.1
		var height: Double = imageHeight * paddingY
		if (height + y > bitmap.height)
			height = bitmap.height - y.toDouble()

		return Bitmap.createBitmap(bitmap, x, y, width.toInt(), height.toInt())

	}

	/**
	 * Returns the output directory where images are saved
	 */
	private fun getOutputDirectory(): File {
		val mediaDir: File = File(filesDir, "scannedImageFolder").apply {
			mkdirs()
		}
		// Fall back to the files directory if the folder could not be created
		return if (mediaDir.exists()) mediaDir else filesDir
	}

	/**
	 * Setting up the listeners for takePhoto, flash and close.
	 */
	private fun setupClickListeners() {
		findViewById<ImageView>(R.id.btn_close).setOnClickListener {
			finishScreen()
		}

		findViewById<ImageButton>(R.id.btn_flash).setOnClickListener {
			enterManually()
		}

		findViewById<ImageButton>(R.id.btn_takePhoto).setOnClickListener {
			viewModel.emitDismiss()
		}
	}

	/**
	 * Initialize CameraX, and prepare to bind the camera use cases
	 */
	private fun initCameraProvider() {
		// To prevent double click
		findViewById<ImageButton>(R.id.btn_takePhoto).isEnabled = true

		val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> = ProcessCameraProvider.getInstance(this)

		cameraProviderFuture.addListener({

			// Used to bind the lifecycle of cameras to the lifecycle owner
			val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
			// Preview
			val resultingPreview2: Preview = Preview.Builder().build()
			resultingPreview2.setSurfaceProvider(findViewById<PreviewView>(R.id.viewFinder).surfaceProvider)
			preview = resultingPreview2
			// ImageCapture
			val currentMode: FlashViewModel.FlashMode? = viewModel.mode.value
			imageCapture = ImageCapture.Builder().setFlashMode(currentMode?.value ?: ImageCapture.FLASH_MODE_AUTO).build()
			findViewById<ImageButton>(R.id.btn_flash).setImageResource(currentMode?.iconRes ?: R.drawable.ic_baseline_flash_auto)
			// Select back camera as a default
			val cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
			try {
				// Unbind use cases before rebinding
				cameraProvider.unbindAll()
				// Bind use cases to camera
				cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)

			} catch (exc: Exception) {
				Logger.debugWithThrowable(
					exc, "Use case binding failed"
				)
			}
		}, ContextCompat.getMainExecutor(this))
	}

	/**
	 * Lets the reviewActivity open, and unbinds camera (not needed while showing review)
	 */
	fun onPhotoSaved(savedUri: Uri) {
		val msg = "Photo capture succeeded: $savedUri"
		Logger.debug(msg)
		unbindCamera()
		findViewById<LoadingIndicator>(R.id.loader).setLoaderEnabled(false)
		val intent: Intent = ReviewScannedRenvatiaActivity.createIntent(this, savedUri)
		reviewLauncher.launch(intent)
	}

	/**
	 * Downsamples the image in place; returns null when this fails.
	 */
	fun downsampleImage(file: File): File? {
		try {
			val options = BitmapFactory.Options()
			// Reads only the dimensions. With inJustDecodeBounds set, outWidth and outHeight are
			// the unscaled size, so the sample size of 6 does not change them.
			options.inJustDecodeBounds = true
			options.inSampleSize = 6
			val ins0 = FileInputStream(file)
			BitmapFactory.decodeStream(ins0, null, options)
			ins0.close()
			val reqSize = 75
			var scale = 1
			// Doubles the scale while halving both sides still leaves at least 75 px. For
			// 3000x4000 it stops at 32, which gives about 93x125.
			while (options.outWidth / scale / 2 >= reqSize && options.outHeight / scale / 2 >= reqSize) {
				scale *= 2
			}

			// decode with inSampleSize
			val options2 = BitmapFactory.Options()
			options2.inSampleSize = scale
			val ins1 = FileInputStream(file)
			val bitmap = BitmapFactory.decodeStream(
				ins1, null, options2)
			ins1.close()

			file.createNewFile()
			val newOut = FileOutputStream(
				file)
			// A null decode throws here. Every exception returns null, and the caller then keeps
			// the undownsampled file.
			bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, newOut)
			newOut.close()
		} catch (e: Exception) {
			return null
		}

		return file
	}
}
