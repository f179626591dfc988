package com.an.sl.zoo_free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Activity2animals extends Activity {
	GridView gv;
	MediaPlayer mplayer;
	// creating array list of Animal
	ArrayList<Animal> ary_animals = new ArrayList<Animal>();
	// the name of animals are by alphabet: each name's first letter for each
	// animal is according each position in the array
	String[] nameary = { "alligator", "bat", "camel", "dolphin", "elephant",
			"flamingo", "guinea pig", "horse", "ibis", "jackal", "koala",
			"lamb", "monkey", "numbat", "owl", "panda", "quetzal", "rabbit",
			"squirrel", "tiger", "unau", "vulture", "wolf", "xenopus", "yak",
			"zebra" };
	AssetManager as;
	My_Adapter ada;// Adapter to set on the grid
	String[] picary; // array of pictures of the animals

	/**
	 * here we listen to each item that pressed
	 */

	private AdapterView.OnItemClickListener lis_gv_item = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int pos,
				long id) {
			Intent intent = new Intent(Activity2animals.this,
					Activity3_animal_details.class);
			mplayer.pause(); // when going to the other activity(3rd) the
								// audio at rest.
			intent.putExtra("key1", pos); // index number of animal from
											// the array list
			intent.putExtra("sender", 2); // the activity that sent the intent
			startActivity(intent);
		}

	}; // end of lis_gv_item

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity2animals);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		gv = findViewById(R.id.gridView);

		as = getAssets();
		gv.setOnItemClickListener(lis_gv_item);
		ada = new My_Adapter(this, R.layout.layout_animal_view, ary_animals);
		// Must run before init(), which indexes picary; the adapter built above shares
		// ary_animals, so filling it afterwards is enough before setAdapter.
		picToary(); // convert all picture in assets to the array of picture
		init();
		gv.setAdapter(ada);
		mplayer = MediaPlayer.create(Activity2animals.this, R.raw.jungle_day);
		// create() does not start playback, so with sound off the player simply stays idle;
		// onResume starts it only when the flag is set.
		if (!Settings.flag_sound) {
			mplayer.pause();
		}
	}

	/**
	 * Audio play when tapping on button
	 */
	public void playAudio(View vu) {
		// handle the button if the audio off
		if (!mplayer.isPlaying()) {
			// A fresh player replaces the released one each time playback resumes from a pause, so
			// the track restarts from the beginning instead of continuing.
			mplayer.release();
			mplayer = MediaPlayer.create(Activity2animals.this,
					R.raw.jungle_day);
			mplayer.start();
			Settings.flag_sound = true;
		}
	}// end of playAudio

	/**
	 * Pause Audio when tapping on button
	 */
	public void pauseAudioAtAll(View vu) {
		if (mplayer.isPlaying()) {
			Settings.flag_sound = false;
			mplayer.pause();
		}
	}// end of pauseAudioAtAll

	/**
	 * Button On Click listener start the main Activity
	 */

	public void go_home(View vu) {
		Intent i = new Intent(this, MainZooActivity.class);
		mplayer.pause();
		startActivity(i);
	}// end go_home

	// read all pictures from assets and put them into array of string
	private String[] picToary() {

		try {
			picary = as.list("temp2");
		} catch (IOException e) {
			Toast.makeText(this, "picture error", Toast.LENGTH_SHORT).show();
		}
		return picary;

	}// end picToary()

	// initiate array list of Animals
	private void init() {
		for (int i = 0; i < nameary.length; i++) {

			Animal animal = new Animal();

			animal.id = i;// set id to animal
			// The shown name is "a" plus the index, not nameary[i].
			animal.setName("a" + i);
			// picary is the sorted-unknown asset listing; entry i must line up with nameary[i], so
			// temp2 needs at least 26 files or this throws, and a null picary (failed listing)
			// fails here too.
			animal.setPicAnimal(picary[i]);
			ary_animals.add(animal);

		}
	}// end init

	// Grid adapter class to set on grid view
	public class My_Adapter extends ArrayAdapter<Animal> {
		private int layoutId;
		private Context context;
		private ArrayList<Animal> ary;

		public My_Adapter(Context contx, int layoutId, ArrayList<Animal> animals) {
			super(contx, layoutId, animals);
			this.layoutId = layoutId;
			this.context = contx;
			this.ary = animals;
		}

		@Override
		public int getCount() {
			return ary.size();
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// Views are recycled: only inflate when none is handed in, but always reset the
				// picture since a recycled view holds another animal's image.
				view = li.inflate(layoutId, null);
			}

			ImageView im = view.findViewById(R.id.ivBigAnimalPic);

			// Set pictures from assets
			setFromAssets(im, "temp2/" + ary.get(position).getPicAnimal());
			return view;
		}

	}// end of MyAdapter

	/**
	 * Set pictures from assets of the path into an imageview
	 * 
	 * @param my_image
	 *            "ImageView"
	 * @param path
	 *            "String"
	 */
	public void setFromAssets(ImageView my_image, String path) {
		InputStream istr = null;

		try {
			istr = as.open(path);
			my_image.setImageDrawable(Drawable.createFromStream(istr, null));
			// On an IOException from decoding, the stream is left open.
			istr.close();

		} catch (IOException e) {
			Toast.makeText(this, "stream pic error", Toast.LENGTH_SHORT).show();
		}

	}// end of setFromAssets

	@Override
	public void onBackPressed() {

		// Goes to the main screen explicitly instead of finishing, leaving this activity on the
		// back stack.
		mplayer.pause();

		Intent i = new Intent(this, MainZooActivity.class);
		startActivity(i);
	}

	@Override
	public void onResume() {
		// Starting here covers both the first show after onCreate and returning from the details
		// or home screens, where the player was paused.
		if (Settings.flag_sound) {
			mplayer.start();
		}
		super.onResume();
		this.setVisible(true);
	}// end onResume()

	@Override
	public void onPause() {
		mplayer.pause();
		super.onPause();
		this.setVisible(false);
	}// end onPause()

}// end 2Activity
