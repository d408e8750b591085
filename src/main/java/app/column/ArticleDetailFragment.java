/*
 * Shows one column article. The Column and Article passed as serialized arguments feed a
 * DetailData view model, whose binding fills the header views, the thumbnail, the publish time and
 * a WebView. The fragment keeps the binding so its lifecycle callbacks can pass pause, resume and
 * destroy on to that WebView. onViewCreated and reload both ask the view model to load, and
 * tapping the subtitle opens the column's own detail screen through ClickHandler type 0.
 */
package app.column;

import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.d0_2;

import app.callbacks.LifecycleFragment;
import app.reload.Reloadable;
import app.databinding.WebPageBindingBase;
import app.eventstore.CallbackAdapter;

import image.ImageLoader;
import image.ImageRequestBuilder;

import java.util.Date;

import jp.lanvavex.sumo.R;

import model.Article;
import model.Column;

import viewmodel.DetailData;

public class ArticleDetailFragment extends LifecycleFragment implements Reloadable {
   public static final String COLUMN_ID_KEY = d0_2.i(ArticleDetailFragment.class, new StringBuilder(), "_column_id_key");
   public static final String ARTICLE_ID_KEY = d0_2.i(ArticleDetailFragment.class, new StringBuilder(), "_article_id_key");
   public WebPageBindingBase binding;
   public DetailData viewModel;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Both arguments must be present: getSerializable gives null for a missing key, and column
      // and article are dereferenced below, which would throw a NullPointerException.
      Column column = (Column)this.requireArguments().getSerializable(COLUMN_ID_KEY);
      Article article = (Article)this.requireArguments().getSerializable(ARTICLE_ID_KEY);
      this.requireContext();
      this.viewModel = new DetailData(column, article);
      LayoutInflater layoutInflater = this.getLayoutInflater();
      int bindingId = WebPageBindingBase.NO_FLAG;
      DataBinderMapperImpl mapper = new DataBinderMapperImpl();
      WebPageBindingBase pageBinding = (WebPageBindingBase)androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.column_article_detail_fragment, null, false);
      // When the view is recreated for the same fragment instance, the WebView of the old binding
      // is destroyed before the field is replaced, because onDestroy only reaches the current
      // binding.
      if (this.binding != null && this.binding.contentWebView != null) {
         this.binding.contentWebView.destroy();
      }
      this.binding = pageBinding;
      pageBinding.setDetail(this.viewModel);
      // A null image URL becomes a null Uri, which is still passed to the loader.
      Uri imageUri = column.imageUrl != null ? Uri.parse(column.imageUrl) : null;
      ImageLoader loader = ImageLoader.get();
      (new ImageRequestBuilder(loader, imageUri)).into(pageBinding.thumbnailView);
      pageBinding.titleView.setText(this.viewModel.column.title);
      pageBinding.dateView.setText(article.title);
      Date date = article.publishedAt;
      if (date != null) {
         // Shows month, day, hour and minute with no year. With a null publishedAt the footer
         // keeps the text the layout gives it.
         pageBinding.footerView.setText(DateFormat.format("MM月dd日 kk時mm分", date));
      }

      // Link taps leave the WebView for an external viewer; see ArticleWebViewClient.
      pageBinding.contentWebView.setWebViewClient(new ArticleWebViewClient());
      this.viewModel.callback = new CallbackAdapter(this, 10);
      // A subtitle tap opens the column detail screen with this column's id.
      pageBinding.subtitleView.setOnClickListener(new ClickHandler(0, this, column));
      View root = pageBinding.getRoot();
      return root;
   }

   @Override
   public final void onDestroy() {
      // binding is read without a null check, so onDestroy assumes onCreateView has run.
      WebView webView = this.binding.contentWebView;
      if (webView != null) {
         webView.destroy();
      }

      super.onDestroy();
   }

   @Override
   public final void onPause() {
      // The WebView is paused before the fragment and resumed after it, the reverse order on each
      // side.
      this.binding.contentWebView.onPause();
      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.binding.contentWebView.onResume();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Loading starts once per view creation. reload repeats the same call without rebuilding the
      // view.
      this.viewModel.load();
   }

   @Override
   public final void reload() {
      this.viewModel.load();
   }
}
