package com.example.volumeboster.utills

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View

/**
 * Draws a blurred copy of view, stretched over its own bounds. The copy is drawn at an eighth of
 * the view's size and box-blurred three times each way, which comes close to a Gaussian blur of
 * the given radius in the view's pixels. It is made again when the view's size changes.
 */
class BlurDrawable(private val view: View, private val radius: Int) : Drawable() {
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var blurred: Bitmap? = null

    override fun draw(canvas: Canvas) {
        val width = view.width / SCALE
        val height = view.height / SCALE
        if (width == 0 || height == 0) return
        val bitmap = blurred?.takeIf { it.width == width && it.height == height } ?: blur(width, height)
        blurred = bitmap
        canvas.drawBitmap(bitmap, null, bounds, paint)
    }

    private fun blur(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(1f / SCALE, 1f / SCALE)
        view.draw(canvas)
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val r = maxOf(1, radius / SCALE / 3)
        repeat(3) {
            for (y in 0 until height) boxBlur(pixels, y * width, 1, width, r)
            for (x in 0 until width) boxBlur(pixels, x, width, height, r)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /** Averages each of the length pixels from start, step apart, with its r neighbours each side. */
    private fun boxBlur(pixels: IntArray, start: Int, step: Int, length: Int, r: Int) {
        val line = IntArray(length) { pixels[start + it * step] }
        val sums = IntArray(4)
        fun add(pixel: Int, sign: Int) {
            for (c in 0..3) sums[c] += sign * ((pixel ushr (c * 8)) and 0xFF)
        }
        // The window starts centred on the first pixel, with the edge pixels repeated past the ends.
        for (i in -r..r) add(line[i.coerceIn(0, length - 1)], 1)
        val size = 2 * r + 1
        for (i in 0 until length) {
            pixels[start + i * step] = (0..3).fold(0) { pixel, c -> pixel or ((sums[c] / size) shl (c * 8)) }
            add(line[(i + r + 1).coerceAtMost(length - 1)], 1)
            add(line[(i - r).coerceAtLeast(0)], -1)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val SCALE = 8
    }
}
