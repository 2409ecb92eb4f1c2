package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.focus.FocusRingDrawable
import com.google.android.material.sidesheet.SideSheetBehavior
import java.util.ArrayList

/**
 * kind decides which type target is cast to, so target must match its kind or a ClassCastException
 * follows.
 */
class AnimatorCallback : AnimatorListenerAdapter {

	private val kind:Int
	private val target: Any

	constructor(case: Int, target: Any) {
		this.kind = case
		this.target = target
	}

	/**
	 * view is ignored; kind 9 forwards start, end and cancel to the given callbacks.
	 */
	constructor(target: AnimationCallbacks, view: View) {
		this.kind = 9
		this.target = target
	}

	/**
	 * Only valid when target is an AnimatorGroup; the state listener gets 0 once the last running
	 * animator is removed.
	 */
	fun removeAnimator(animator: Animator) {
		animator.removeListener(this)

		val group = target as AnimatorGroup

		val running = group.runningAnimators
		running.remove(animator)
		if (running.isEmpty()) {
			group.stateListener.onStateChanged(0)
		}
	}

	override fun onAnimationCancel(animator: Animator) {

		when (kind) {
			0 -> {

				(target as ActionBarOverlayLayout).apply {
					this.y = null
					this.l = false
				}


			}

			4 -> {
				super.onAnimationCancel(animator)

				(target as FocusRingDrawable).apply {
					this.m = 1.0f
					this.invalidateSelf()
				}
			}

			6 -> removeAnimator(animator)
			9 -> (target as AnimationCallbacks).onCancel()
			else -> super.onAnimationCancel(animator)
		}
	}
	override fun onAnimationEnd(animator: Animator) {

		when (kind) {
			0 -> {

				(target as ActionBarOverlayLayout).apply {
					this.y = null
					this.l = false
				}
			}

			1 -> {

				val drawable = target as TintedLayerDrawable

				// Iterates a snapshot, so changes to drawable.layers during the loop do not affect
				// it.
				val layers: ArrayList<Any> = ArrayList(drawable.layers)

				for (i in layers.indices) {
					val tint: ColorStateList? = (layers[i] as TintLayer).state.tintList

					if (tint != null)
						// Each tinted layer overwrites the previous one, so the last non-null tint
						// wins.
						drawable.setTintList(tint)
				}
			}

			2 -> {


				val bottomSheetBehavior = target as BottomSheetBehavior<*>
				bottomSheetBehavior.J(5)
				val viewRef = bottomSheetBehavior.a0
				// Layout is requested only while the reference exists and still holds a view.
				if (viewRef != null && viewRef.get() != null) {
					viewRef.get()!!.requestLayout()
				}
			}

			3 -> {

				(target as RepeatingAnimation).apply {
					this.resetState()
					// Restarting on end makes this animation repeat until its listener is removed.
					this.animator.start()
				}
			}

			5 -> {
				(target as TranslationAnimation).apply {
					view.translationY = 0f
					setProgress(0f)
				}

			}

			6 -> {

				removeAnimator(animator)
			}

			7 -> {

				val sideBehavior = target as SideSheetBehavior<*>
				sideBehavior.w(5)
				val viewRef = sideBehavior.r
				if (viewRef != null && viewRef.get() != null) {
					(viewRef.get() as View).requestLayout()
				}
			}

			8 -> {


				(target as AnimationController).onAnimationFinished()
				// Detaches after finishing so a reused animator does not notify the controller
				// again.
				animator.removeListener(this)
			}

			9 -> (target as AnimationCallbacks).onEnd()
			else -> super.onAnimationEnd(animator)
		}
	}
	override fun onAnimationStart(animator: Animator) {

		when (kind) {
			1 -> {

				val drawable = target as TintedLayerDrawable
				val layers: ArrayList<Any> = ArrayList(drawable.layers)
				for (i in layers.indices) {
					val layer: TintLayer = layers[i] as TintLayer
					var tintColor: ColorStateList? = layer.state.tintList
					if (tintColor != null)
						drawable.setTint(tintColor.getColorForState(layer.state.stateSet, tintColor.defaultColor))
				}
			}

			9 -> (target as AnimationCallbacks).onStart()
			else -> super.onAnimationStart(animator)
		}
	}
}
