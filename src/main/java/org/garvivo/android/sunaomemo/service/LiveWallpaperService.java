package org.garvivo.android.sunaomemo.service;

import app.permission.ResourceIds;

import app.promo.PreferenceStore;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Date;

/**
 * ライブ壁紙サービス
 */
public class LiveWallpaperService extends WallpaperService {
	
	//
	// ライフサイクルメソッド
	//	
	
	/**
	 * サービス生成時に呼ばれる
	 * @see WallpaperService#onCreateEngine()
	 * @return エンジンのインスタンス
	 */	
	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}
	
	//
	// static メソッド
	//	
	
	/**
	 * Bitmapをリサイジングするメソッド
	 * @param	image		元画像
	 * @param	newHeight	新しい高さ
	 * @return	リサイジング後の画像
	 */	
	public static Bitmap scaleBitmap(Bitmap image, int newHeight){
		// Width and height are both scaled by the height ratio, keeping the aspect ratio. Example:
		// 1080x1920 with newHeight 960 gives scale 0.5, so the result is 540x960.
		if(image == null){
			return null;
		}
		
		// 元画像のサイズを取得
		int nWidth 			= image.getWidth();
		int nHeight 		= image.getHeight();
		
		// 高さを基準に拡大縮小率を求める
		float scaleHeight 	= ((float)newHeight) / ((float)nHeight);
		
		// 変換行列の作成
		Matrix matrix 		= new Matrix();
		
		// 行列に拡大縮小指定を設定
		matrix.postScale(scaleHeight, scaleHeight);
		
		// 変換データを作成
		return Bitmap.createBitmap(image, 0, 0, nWidth, nHeight, matrix, false);
	}

	//
	// クラス定義
	//
	
	/**
	 * 内部クラスのエンジン
	 * @see	WallpaperService.Engine
	 */
	public class WallpaperEngine extends WallpaperService.Engine {
		
		//
		// フィールド
		//	
		
		// 横方向のスクロール最大値(描画開始地点のオフセット値)
		private int maxScrollX 				= 0;
		
		// 前回タップされた時間
		private long lastTapTime 			= 0L;
		
		/**
		 * The current background, scaled to the surface height. Recycled on every switch and on
		 * destroy.
		 */
		private Bitmap background 			= null;
		
		// 縦方向のオフセット値
		private int offsetY 				= 0;
		
		private int surfaceWidth 			= 0;
		private int surfaceHeight 			= 0;
		
		private float xOffset = 0.5f;
		
		private Rect surfaceRect			= null;
		
		private int wallpaperIndex 			= 0;
		
		//
		// コンストラクタ
		//	

		/**
		 * コンストラクタ
		 */	
		public WallpaperEngine() {
			super();
		}
		
		//
		// privateメソッド
		//	
		
		/**
		 * 壁紙を変えるメソッド
		 * @param	context	コンテキスト
		 */
		private void switchWallpaper(Context context) {
			// Toggles between 0 and 1. Any stored value above 1 wraps to 0.
			int index = PreferenceStore.getInstance().getWallpaperIndex();
			index++;	
			if (index > 1){
				index = 0;
			}
			
			PreferenceStore.getInstance().setWallpaperIndex(index);
			
			// 新しい壁紙に変更
			background.recycle();
			background = loadBackground(context, index);
		}
		
		/**
		 * 壁紙描画メソッド
		 */
		private void drawFrame() {
			final SurfaceHolder holder 	= getSurfaceHolder();
			Canvas c 					= null;
			
			try {
				// lockCanvas can return null when the surface is not ready. Drawing is then
				// skipped.
				c 						= holder.lockCanvas();
				
				if (c != null) {
					// 塗りつぶし設定
					Paint paint			= new Paint();
					paint.setARGB(255, 0, 0, 0);
					
					// 塗りつぶし
					c.drawRect(surfaceRect, paint);
					
					// 画像の描画
					if(surfaceWidth > surfaceHeight){
						c.drawBitmap(background, maxScrollX * -0.5f, offsetY, null);
					}
					else {
						c.drawBitmap(background, -xOffset * maxScrollX, offsetY, null);
					}
					
				}
			} finally {
				// キャンバスを開放
				if (c != null) {
					// Unlocking in finally posts the canvas even if drawing throws. It runs only
					// when a canvas was actually locked.
					holder.unlockCanvasAndPost(c);
				}
			}
		}
		
		/**
		 * 壁紙読み込みメソッド
		 * @param	context	コンテキスト
		 * @param	index	0か1
		 * @return	読み込んだ壁紙
		 */
		private Bitmap loadBackground(Context context, int index) {
			int backgroundImageId = ResourceIds.wallpaperSecond;
			// Index 0 loads the first wallpaper. Any other value loads the second.
			if (index == 0){
				backgroundImageId = ResourceIds.wallpaperFirst;
			}
			// Bitmap取得
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), backgroundImageId);
			// 画面サイズへリサイジング
			Bitmap bmpScaled = LiveWallpaperService.scaleBitmap(bmp, surfaceHeight);
			
			// 画像を変えたときのみ古い方を開放(Bitmapインスタンスが変わらない場合がある)
			if(bmpScaled.hashCode() != bmp.hashCode()) {
				// createBitmap may hand back the source instance, which must then not be recycled.
				bmp.recycle();
			}
			
			return bmpScaled;
		}
	
		/**
		 * 立て続けにタップが発生しているか判定
		 * @return	true: 立て続けに発生している, false: 発生していない
		 */
		private boolean isRapidTap() {
			// 今回のタップ時間を取得
			long now = new Date().getTime();
			
			// 前回のタップ時間との差が0.2秒未満の時は立て続けと判定
			boolean isRapid = (now - lastTapTime < 200L);
			
			// 今回のタップ時間を前回のタップ時間に保存
			lastTapTime = now;
			
			return isRapid;
		}
		
		//
		// オーバライドメソッド
		// 

		/**
		 * コマンド受信時に呼ばれる<br/>
		 * 本アプリではタップイベントのみ対応
		 * @param	action	アクション
		 * @param	x		x座標
		 * @param	y		y座標
		 * @param	z		z座標
		 * @param	extras	その他情報のバンドル
		 * @param	resultRequested	処理後の結果を戻すか？(true: 戻す, false: 戻さない)
		 * @return	処理後の結果のバンドル
		 * @see WallpaperService.Engine#onCommand(String command, int x, int y, int z, android.os.Bundle extras, boolean resultRequested)
		 */
		@Override
		public Bundle onCommand(String action, int x, int y, int z,	Bundle extras, boolean resultRequested) {	
			// タップ時のみ処理する
			if(action.equals(WallpaperManager.COMMAND_TAP) == true) {
				// 立て続けのタップでなければ何もしない
				if(isRapidTap()==false){
					return super.onCommand(action, x, y, z, extras, resultRequested);
				}
				
				// 壁紙切り替え
				switchWallpaper(LiveWallpaperService.this);

				// 描画処理を行う
				drawFrame();			
			}
			
			return super.onCommand(action, x, y, z, extras, resultRequested);
		}

		/**
		 * エンジンの生成時に呼ばれる
		 * @see WallpaperService.Engine#onCreate(SurfaceHolder surfaceHolder)
		 * @param	surfaceHolder	サーフェスホルダー
		 */	
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			
			// タッチイベントを無効にする
			setTouchEventsEnabled(false);
			
			wallpaperIndex = PreferenceStore.getInstance().getWallpaperIndex();
		}
		
		/**
		 * 推奨サイズの変化時に呼ばれる<br/>
		 * @param	desiredWidth	幅
		 * @param	desiredHeight	高さ
		 */
		@Override
		public void onDesiredSizeChanged(int desiredWidth, int desiredHeight) {
			// 幅を縦横両方に渡す
			super.onDesiredSizeChanged(desiredWidth, desiredWidth);
		}
			
		/**
		 * エンジンの破棄時に呼ばれる
		 * @see WallpaperService.Engine#onDestroy()
		 */	
		@Override
		public void onDestroy() {
			super.onDestroy();
			
			// Bitmap破棄
			if (background != null) {
				background.recycle();
				background = null;
			}
		}
		
		/**
		 * サーフェスオフセット変更時に呼ばれる
		 * @see WallpaperService.Engine#onOffsetsChanged
		 * @param	xOffset			ホーム画面の横スクロールオフセット値
		 * @param	yOffset			ホーム画面の縦スクロールオフセット値
		 * @param	xOffsetStep		横方向スクロールのステップ数
		 * @param	yOffsetStep		縦方向スクロールのステップ数
		 * @param	xPixelOffset	横方向スクロールのピクセル単位のオフセット
		 * @param	yPixelOffset	縦方向スクロールのピクセル単位のオフセット
		 */
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			
			// 壁紙プレビュー時のみ0.5fに補正
			if(isPreview() == true) {
				this.xOffset = 0.5f;
			}
			else {
				this.xOffset = xOffset;
			}
			
			// 背景の描画
			drawFrame();
		}
		
		/**
		 * サーフェスが変化した時に呼ばれる
		 * @param	sh		サーフェスホルダー
		 * @param	format	フォーマット
		 * @param	width	幅
		 * @param	height	高さ
		 * @see WallpaperService.Engine#onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
		 */
		@Override
		public void onSurfaceChanged(SurfaceHolder sh, int format, int width, int height) {
			super.onSurfaceChanged(sh, format, width, height);
			
			// サーフェスのサイズを更新
			surfaceWidth = width;
			surfaceHeight = height;
			
			// 塗りつぶし用の矩形
			surfaceRect = new Rect(0, 0, width, height);
			
			// 初回のみ壁紙の読み込み
			if(background == null){
				background 		= loadBackground(LiveWallpaperService.this, wallpaperIndex);	
			}
			
			// 描画開始位置を設定
			maxScrollX 			= background.getWidth() - width;
			offsetY 			= (height - background.getHeight()) / 2;
		}
		
		/**
		 * サーフェスが生成された時に呼ばれる
		 * @see WallpaperService.Engine#onSurfaceCreated(SurfaceHolder surfaceHolder)
		 * @param	surfaceHolder	サーフェスホルダー
		 */	
		@Override
		public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
			super.onSurfaceCreated(surfaceHolder);			
		}
		
		/**
		 * サーフェスが破棄される時に呼ばれる
		 * @see WallpaperService.Engine#onSurfaceDestroyed(SurfaceHolder surfaceHolder)
		 * @param	surfaceHolder	サーフェスホルダー
		 */
		@Override
		public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
			super.onSurfaceDestroyed(surfaceHolder);
		}
		
		/**
		 * 可視状態の変化時に呼ばれる
		 * @see WallpaperService.Engine#onVisibilityChanged(boolean visible)
		 * @param	visible	可視状態(true:可視, false:可視ではない)
		 */
		@Override
		public void onVisibilityChanged(boolean visible) {
			// 壁紙切り替え	
			if(visible == true) {						
				int index = PreferenceStore.getInstance().getWallpaperIndex();
				// Reloads only when the stored index differs from the one this engine last loaded,
				// then recenters vertically.
				if (wallpaperIndex != index) {
					wallpaperIndex = index;
					background.recycle();
					background = loadBackground(LiveWallpaperService.this, wallpaperIndex);
			
					if(background != null){
						offsetY = (surfaceHeight - background.getHeight()) / 2;
					}
				}
				
				// 描画処理を行う
				drawFrame();
			}
		}

	}// WallpaperEngine
	
}// LiveWallpaperService
