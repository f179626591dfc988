/*
 * Runs one of three picture quizzes on a four-cell grid: hear an animal's voice, read its name, or
 * read a fact about it, then tap the matching picture. Each round, setRandomAnimal picks a target
 * not held in the 20-slot ary_of_used_nombers. getRandAry then builds four distinct candidates
 * that include it, and My_Adapter draws them from the long29notitle assets. A tap disables input
 * and checkIfRight scores it, updates streak medals through do_counting and posts MyRunnable,
 * which starts the next round and either re-enables or locks the grid. Score, answer counter,
 * streak, medal counts and tap count live in Settings statics mirrored in default
 * SharedPreferences, and after enough taps the grid stays locked until a coin is spent or a
 * rewarded video is watched.
 */
package com.an.sl.zoo_free;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

/**
 * Also receives rewarded-video callbacks, because onCreate registers this screen on the shared
 * MainZooActivity.ad.
 */
public class Activity_3quizes extends Activity implements RewardedVideoAdListener
{

    /**
     * mRunnable holds the activity weakly, but as an inner class it also holds this screen, so
     * onDestroy removes a delayed post that has not run yet.
     */
    private MyRunnable mRunnable = new MyRunnable(this);
    /**
     * Built while the activity is constructed on the main thread, so posted rounds run on that
     * thread, where views may be changed.
     */
    private final MyHandler mHandler = new MyHandler();
    static class MyHandler extends Handler
    {
    }

    /**
     * One round change: hides the correct-answer picture, restores the prompt background, then
     * picks a new target and redraws the grid. It is posted with a delay after each answer so the
     * verdict stays visible first.
     */
    public class MyRunnable implements Runnable
    {
        final WeakReference<Activity> mActivity;
        public  MyRunnable(Activity activity)
        {
            mActivity = new WeakReference<>(activity);
        }
        @Override
        public void run()
        {
            Activity activity =mActivity.get();
            // The reference is null once the activity has been collected, and then nothing runs.
            if(activity !=null)
            {
                TextView rand = activity.findViewById(R.id.ivRandomPic);
                ImageView right = activity.findViewById(R.id.ivNo);
                right.setVisibility(View.INVISIBLE);
                rand.setBackgroundResource(R.drawable.grass_foryv_trasperent2);
                showNewRandom();
                renewView();
            }
        }
    }

    /**
     * Asset file names listed from long29notitle by picToary; init pairs entry i with animal i.
     */
    String []picary;

    My_Adapter ada;
    ImageButton btnGoHome;
    GridView gv;
    TextView iv_random_pic;
    ImageView iv_right;
    MediaPlayer mplayer ,mplayer_happy,mplayer_nice,mplayer_dzin,mplayer_sad;
    String pic_path = "long29notitle/";
    /**
     * Answers given since the last unlock, stored as "clicks"; onCreate and renewView compare it
     * against a limit to lock the quiz.
     */
    int clicks;
    /**
     * quizNum selects the quiz: 1 sound, 2 name, 3 info, taken from the "quiz" extra that
     * go3Quizes writes.
     */
    Intent intent;int quizNum;
    AssetManager as;
    /**
     * Identity table of the 29 animal ids, 0 to 28, used as the pool both random pickers draw
     * from.
     */
    int[]ary_of_animal_indexes={0,1,2,3,4,5,6,7,8,9,
            10,11,12,13,14,15,16,17,18,19,
            20,21,22,23,24,25,26,27,28};
    /**
     * Ring of recent targets; index is the next slot getRandNumber writes to.
     */
    int [] ary_of_used_nombers=new int[20];
    int index=0;
    int score;
    ArrayList<Animal>ary_animals=new ArrayList<>();
    /**
     * The four animal ids on screen: grid cell p shows randAry[p], and checkIfRight compares that
     * same entry with the target.
     */
    int [] randAry;
    boolean if_to_couning =true;
    /**
     * Whether the next rewarded video that finishes loading should open by itself; go_ads sets it
     * and onRewarded clears it.
     */
    boolean if_show = true;
    TextView tv_coins;

    /**
     * Input is disabled before judging, so a second tap can't be scored in the same round;
     * renewView, run from MyRunnable, enables it again unless the quiz locks.
     */
    private AdapterView.OnItemClickListener lis_gv_item =new AdapterView.OnItemClickListener()
    {
        public void onItemClick(AdapterView<?> parent,View iv,int position, long id)
        {
            mplayer.pause();
            iv_random_pic.setEnabled(false);
            gv.setEnabled(false);
            clicks++;
            // The counter is stored here before checkIfRight increments it, and checkIfRight
            // stores it again afterwards.
            edi2.putInt("clicks",clicks);
            edi2.putInt("counter", Settings.counter);
            edi2.commit();
            checkIfRight(position);
        }
    };

    private View.OnClickListener lis_btnPause=new View.OnClickListener()
    {
        public void onClick(View v)
        {
            pauseAtAll(v);
        }
    };

    /**
     * Dispatches by view id among the home, animals and pause buttons.
     */
    private View.OnClickListener lis_btn=new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(v.getId()==btnGoAnimals.getId())
            {
                go_animals(null);
            }
            else if(v.getId()==btnPause.getId())
            {
                pause(null);
            }
            else if(v.getId()==btnGoHome.getId())
            {
                go_home(null);
            }
        }
    };

    /**
     * In the sound quiz, tapping the prompt replays the voice; in the other quizzes it moves to a
     * new target at once, with no answer counted.
     */
    private View.OnClickListener lis_rnd_pic=new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if_to_couning=false;
            if(quizNum==1)
            {
                soundAgain();
            }
            else
            {
                mHandler.postDelayed(mRunnable,0);
            }
        }
    };

    /**
     * Tapping the score display zeroes score and counter.
     */
    private View.OnClickListener lis_scores=new View.OnClickListener()
    {
        public void onClick(View v)
        {
            restartScores(tvScore);
        }
    };

    int random_animal;
    ImageButton btnPause,btnGoAnimals;
    TextView tvScore;
    SharedPreferences.Editor edi2;
    SharedPreferences she2;
    /**
     * Loads the quiz number and stored progress, wires views, fills the animal list and starts the
     * first round; steps that read picary, ary_animals or random_animal run after the step that
     * fills them.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_3quizes);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        she2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        edi2 = she2.edit();

        // The ad object is shared, so from here on its callbacks arrive at this screen.
        MainZooActivity.ad.setRewardedVideoAdListener(this);

        // If the intent carries no extras, b is null, getInt throws, and the catch falls back to
        // the sound quiz.
        try
        {
            intent =getIntent();
            Bundle b = intent.getExtras();
            quizNum = b.getInt("quiz");
        }
        catch (Exception e)
        {
            quizNum=1;
            e.printStackTrace();
        }

        // Streak and medal counters are reloaded into the Settings statics, which the scoring
        // methods update and persist.
        Settings.b_count=she2.getInt("b_count",0);
        Settings.s_count=she2.getInt("s_count",0);
        Settings.g_count=she2.getInt("g_count",0);
        Settings.flag_totalCount =she2.getBoolean("flag_tot_counter",false);
        Settings.total_count= she2.getInt("tot_count",0);
        Settings.counter= she2.getInt("counter",0);

        gv = findViewById(R.id.gr_quiz);
        gv.setVerticalScrollBarEnabled(true);
        gv.setFadingEdgeLength(10);

        as=getAssets();
        gv.setOnItemClickListener(lis_gv_item);
        ada =new My_Adapter(Activity_3quizes.this,R.layout.layout_guiz,ary_animals);

        iv_random_pic =findViewById(R.id.ivRandomPic);
        iv_random_pic.setOnClickListener(lis_rnd_pic);

        iv_right =findViewById(R.id.ivNo);
        iv_right.setVisibility(View.INVISIBLE);
        iv_right.setEnabled(false);

        tvScore=findViewById(R.id.imageButtonscore);
        tvScore.setOnClickListener(lis_scores);

        tv_coins =findViewById(R.id.tv_nomOfCoins);
        tv_coins.setEnabled(false);

        btnGoHome =findViewById(R.id.imageButton3);
        btnGoAnimals =findViewById(R.id.imageButton5);
        btnPause =findViewById(R.id.imageButton4);
        btnGoAnimals.setOnClickListener(lis_btn);
        btnPause.setOnClickListener(lis_btnPause);
        btnGoHome.setOnClickListener(lis_btn);

        // picary must be listed before init, which reads it; init must fill ary_animals before the
        // adapter is attached.
        picary =picToary("long29notitle",picary);
        init();
        gv.setAdapter(ada);

        // create does not start playback; with sound off, the icon shows the muted state and
        // onResume won't start the music.
        mplayer =MediaPlayer.create(this,R.raw.jungle_day);
        if(Settings.flag_sound==false)
        {
            mplayer.pause();
            btnPause.setImageResource(R.drawable.volium);
        }

        mplayer_happy =MediaPlayer.create(this,R.raw.happy_sound);
        mplayer_nice=MediaPlayer.create(this,R.raw.nice_sound);
        mplayer_sad=MediaPlayer.create(this,R.raw.sad_sound);
        mplayer_dzin=MediaPlayer.create(this,R.raw.dzin1);

        score =she2.getInt("score",0);
        // Shown as "score/counter", e.g. "4/6", or as a plain "0" when nothing has been answered
        // yet.
        tvScore.setText(""+score+"/"+Settings.counter);
        if(Settings.counter==0 && score==0)
        {
            tvScore.setText(score+"");
        }

        clicks =she2.getInt("clicks",0);

        // The target is chosen before getRandAry, which forces random_animal into the four; the
        // grid is drawn after onCreate returns, by which time randAry is set.
        showNewRandom();
        randAry=getRandAry(4,29);

        // A stored count of 10 or more is clamped to 10 and locks the quiz at launch.
        if(clicks>=10)
        {
            clicks=10;
            block_quiz();
        }
    }

    /**
     * Pairs the i-th name with the i-th asset file, so the asset listing order must line up with
     * Settings.names_29animal, and picary needs at least that many entries.
     */
    private void init()
    {
        for(int i=0;i<Settings.names_29animal.length;i++)
        {
            Animal an =new Animal();
            an.id=i;an.setName(Settings.names_29animal[i]);
            an.setPicAnimal(picary[i]);
            ary_animals.add(an);
        }
    }

    /**
     * The target must be chosen first, since the prompt text and voice are built from
     * random_animal.
     */
    private void showNewRandom()
    {
        setRandomAnimal();
        setRandomPerQuiz(quizNum);
    }

    private void soundAgain()
    {
        make_animal_voice();
    }

    /**
     * Wrapping index at 20 keeps writes inside ary_of_used_nombers, so the oldest slot is
     * overwritten and that animal becomes eligible again.
     */
    void setRandomAnimal()//set new random animal
    {
        if(index>=20)
            index=0;
        random_animal=getRandNumber();
    }

    /**
     * num 0 comes from go3Quizes when the string matches none of its cases. Each case rebuilds the
     * prompt for the new random_animal.
     */
    public void setRandomPerQuiz(int num)
    {
        switch (num)
        {
            case 0:
                    Toast.makeText(this, "I am zero Quiz, something wrong"+random_animal, Toast.LENGTH_SHORT).show();
                break;

            case 1://listen and find the animal
                    // These listeners are set again every round. The volume buttons step the
                    // device's active stream up or down and play the system feedback sound.
                    ImageButton up =findViewById(R.id.btn_voice_up);
                    up.setVisibility(View.VISIBLE);
                    up.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            AudioManager ad = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                            ad.adjustVolume(AudioManager.ADJUST_RAISE,AudioManager.FLAG_PLAY_SOUND);
                        }
                    });

                    ImageButton iv =findViewById(R.id.imageButtonSmall);
                    iv.setVisibility(View.VISIBLE);
                    iv.setOnClickListener(lis_rnd_pic);

                    ImageView goToAdvance =findViewById(R.id.imageView_goToadvance);
                    goToAdvance.setVisibility(View.VISIBLE);
                    goToAdvance.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            go_advance();
                        }
                    });

                    ImageButton down =findViewById(R.id.btn_voice_down);
                    down.setVisibility(View.VISIBLE);
                    down.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            AudioManager ad = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                            ad.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                        }
                    });

                    // The prompt shows only a large "?", so the voice played by make_animal_voice
                    // is the whole clue.
                    Typeface type_q1 =ResourcesCompat.getFont(this,R.font.fatfreddie_contour);
                    iv_random_pic.setTypeface(type_q1);
                    iv_random_pic.setText("?");
                    iv_random_pic.setBackgroundResource(R.drawable.quiz1_background12);
                    iv_random_pic.setTextSize(100);
                    iv_random_pic.setTextColor(Color.rgb(4, 45, 143));
                    make_animal_voice();
                break;

            case 2://guess the picture that matches the animal's written name
                    // The text is indexed by the animal id, so names_29animal must match the
                    // picture order.
                    iv_random_pic.setText(Settings.names_29animal[random_animal]);
                    iv_random_pic.setTextSize(40);
                    Typeface type =ResourcesCompat.getFont(this,R.font.grandstander_clean);
                    iv_random_pic.setTypeface(type);
                break;

            case 3://info
                // Fact texts are indexed by the same animal id.
                iv_random_pic.setText(Settings.animals_info[random_animal]);
                iv_random_pic.setTextSize(22);
                break;
            default:
                iv_random_pic.setText("something wrong "+ random_animal);
        }
    }

    /**
     * Replaces whatever mplayer holds, usually the background music, with the target's voice. The
     * raw resource is looked up by name, e.g. random_animal 7 gives "voice7". The icon is set to
     * the playing state.
     */
    void make_animal_voice()
    {
        mplayer.stop();
        mplayer.release();
        btnPause.setImageResource(R.drawable.novolium);
        String voice_name ="voice"+random_animal;
        mplayer=MediaPlayer.create(getApplicationContext(),getResources()
                .getIdentifier(voice_name,"raw",getPackageName()));
        // The null check keeps a player that failed to create from being started.
        if(mplayer!=null)
        {
            mplayer.start();
        }
    }
    /**
     * Draws until a value outside the ring appears, then records it at index and advances;
     * setRandomAnimal wraps index beforehand, so the write stays within 0 to 19.
     */
    public int getRandNumber()
    {
        Random rand=new Random();
        int next;
        do
        {
            // The bound is length, so this yields 0..28, every index of ary_of_animal_indexes. The loop only
            // ends once a value not yet in ary_of_used_nombers turns up.
            next=rand.nextInt(ary_of_animal_indexes.length);
        }
        while(checkAry(ary_of_used_nombers, next)==true);

        ary_of_used_nombers[index]=next;
        index++;
        return next;
    }
    /**
     * On IOException a toast is shown and the array passed in is returned unchanged, which in
     * onCreate is the still-null picary.
     */
    private String[] picToary(String s ,String[]names)
    {
        try
        {
            names =as.list(s);
        }
        catch(IOException e)
        {
            Toast.makeText(this,"picture error",Toast.LENGTH_SHORT).show();
        }
        return names;
    }

    /**
     * Counts the answer, handles counter and score rollovers, shows the verdict, schedules the
     * next round and updates the streak.
     */
    private void checkIfRight(int position)
    {
        iv_random_pic.setText("");
        if_to_couning =true;
        Settings.counter++;
        // When the counter reaches 99, restartScores zeroes both score and counter.
        if(Settings.counter==99)
        {
            restartScores(tvScore);
        }

        if_to_couning =false;
        edi2.putInt("counter", Settings.counter);
        edi2.commit();
        tvScore.setText(score + "/" + Settings.counter);
        // A score of 10 is left over from the round that completed ten right answers and is
        // cleared at the next answer. Example: score 9, counter 9, right gives counter 10 and
        // score 10, shown as "10/10"; the next answer sets counter 11, then this block resets
        // score to 0 and counter to 1.
        if (score==10)
        {
            score =0;
            Settings.counter=1;
            tvScore.setText(""+score);
            edi2.putInt("score", score);
            edi2.commit();
            edi2.putInt("counter", Settings.counter);
            edi2.commit();
        }

        // The tapped cell is right when its id in randAry equals the target.
        if (randAry[position] == random_animal)//RIGHT
        {
            iv_random_pic.setBackgroundResource(R.drawable.yes_long);
            // A right answer at score 0 switches streak counting on; only a wrong answer or a
            // 30-answer streak switches it off again.
            if (score==0)
            {
                Settings.flag_totalCount =true;
                edi2.putBoolean("flag_tot_counter",true);
                edi2.commit();
            }
            // Up to 9 the score simply rises. The tenth right answer sets 10, spins the prompt
            // when sound is on, and waits 2000 ms before the next round instead of 1500.
            if(score<9)
            {
                // The sound quiz plays no effect sounds, so that channel is left to the animal
                // voices.
                if (quizNum!=1 && Settings.flag_sound==true)
                {
                    mplayer_nice.start();
                }
                score++;
                tvScore.setText(score +"/"+Settings.counter);
                edi2.putInt("score", score);
                edi2.commit();
                mHandler.postDelayed(mRunnable,1500);
            }
            else
            {
                if(quizNum!=1 && Settings.flag_sound)
                {
                    mplayer_happy.start();
                }
                if(Settings.flag_sound)
                {
                    spin(iv_random_pic);
                }
                score=10;
                tvScore.setText(score+"/"+Settings.counter);
                edi2.putInt("score", score);
                edi2.commit();
                mHandler.postDelayed(mRunnable,2000);

            }
        }
        else//WRONG
        {
            // Wrong: the correct animal's picture is shown in iv_right, loaded from assets, and
            // the streak is ended and zeroed.
            iv_random_pic.setBackgroundResource(R.drawable.no_long4);
            iv_right.setVisibility(View.VISIBLE);
            String s ="long29notitle/"+picary[random_animal];
            setFromAssets(iv_right,s);
            Settings.flag_totalCount =false;
            edi2.putBoolean("flag_tot_counter",false);
            edi2.commit();
            Settings.total_count=0;
            edi2.putInt("tot_count",Settings.total_count);
            edi2.commit();
            if(quizNum !=1 && Settings.flag_sound==true)
            {
                mplayer_sad.start();
            }

            mHandler.postDelayed(mRunnable,1600);
        }
        // The streak is counted once the answer is judged: a right one counts, a wrong one has
        // ended it.
        do_counting();
    }

    /**
     * Advances the streak after a right answer. Totals 10, 20 and 30 each add one to b_count,
     * s_count or g_count and show an award; at 30 the streak also stops and restarts from 0. Each
     * of these counts reaching exactly 10 grants a one-time crown, guarded by its crone_ key. The
     * three counts summing to exactly 100 grants master once.
     */
    void do_counting()
    {
        if(Settings.flag_totalCount ==true)
        {
            Settings.total_count++;
            edi2.putInt("tot_count",Settings.total_count);
            edi2.commit();
            if (Settings.total_count==10)
            {
                Settings.b_count++;
                edi2.putInt("b_count",Settings.b_count);
                edi2.commit();
                edi2.putBoolean("medal_b",true);
                edi2.commit();
                showMedal(1);
            }
            if (Settings.total_count==20)
            {
                Settings.s_count++;
                edi2.putInt("s_count",Settings.s_count);
                edi2.commit();
                edi2.putBoolean("medal_s",true);
                edi2.commit();
                showMedal(2);
            }
            if (Settings.total_count==30)
            {
                Settings.g_count++;
                edi2.putInt("g_count",Settings.g_count);
                edi2.commit();
                edi2.putBoolean("medal_g",true);
                edi2.commit();
                showMedal(3);
                Settings.flag_totalCount =false;
                Settings.total_count=0;
                edi2.putInt("tot_count",Settings.total_count);
                edi2.commit();
            }
            // The crown checks run on every counted right answer, and the stored flags keep each
            // dialog from showing twice.
            if(Settings.b_count==10)
            {
                if(!she2.getBoolean("crone_b",false))
                {
                    edi2.putBoolean("crone_b",true);
                    edi2.commit();
                    showMedal(10);
                }
            }
            if(Settings.s_count==10)
            {
                if(!she2.getBoolean("crone_s",false))
                {
                    edi2.putBoolean("crone_s",true);
                    edi2.commit();
                    showMedal(20);
                }
            }
            if(Settings.g_count==10)
            {
                if(!she2.getBoolean("crone_g",false))
                {
                    edi2.putBoolean("crone_g",true);
                    edi2.commit();
                    showMedal(30);
                }
            }
            if((Settings.b_count+Settings.s_count+Settings.g_count)==100)
            {
                if(!she2.getBoolean("master",false))
                {
                    edi2.putBoolean("master",true);
                    edi2.commit();
                    showMedal(100);
                }
            }
        }
    }

    public void showMedal(int medal)
    {
        // Codes 1, 2 and 3 are streak awards, 10, 20 and 30 are crowns, and 100 is master; any
        // other code leaves the layout's own image. The title feature must be requested before
        // setContentView.
        final Dialog dialog = new Dialog(this);
        // Here we request a style for the window that displays a title bar with our custom text
        dialog.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        //This sets our layout from an XML document.
        dialog.setContentView(R.layout.layout_new_medal_show);
        // This sets our custom title to an xml layout of custom title
        dialog.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.new_medal_title);
        dialog.setCancelable(true);

        ImageView iv_exit  =dialog.findViewById(R.id.tv__X);
        ImageView iv_newMedal =dialog.findViewById(R.id.iv_newMedal);

        switch (medal)
        {
            case 1:
                iv_newMedal.setImageResource(R.drawable.wow10);
                break;
            case 2:
                iv_newMedal.setImageResource(R.drawable.wow20);
                break;
            case 3:
                iv_newMedal.setImageResource(R.drawable.wow30);
                break;
            case 10:
                iv_newMedal.setImageResource(R.drawable.bronze11);
                break;
            case 20:
                iv_newMedal.setImageResource(R.drawable.silver10);
                break;
            case 30:
                iv_newMedal.setImageResource(R.drawable.gold10);
                break;
            case 100:
                iv_newMedal.setImageResource(R.drawable.zoomaster3);
                break;
        }

        //This event-listener closes the dialog when you press the close image
        iv_exit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Decodes an asset file into the image view; if the file can't be opened, the view keeps its
     * current image.
     */
    public void setFromAssets(ImageView iv, final String filename)
    {
        try
        {
            InputStream stream = as.open(filename);
            Drawable d=Drawable.createFromStream(stream,null);
            iv.setImageDrawable(d);
            stream.close();
        }
        catch(IOException ex)
        {
            return;
        }
    }

    /**
     * Builds a fresh set of four and reattaches the adapter so every cell redraws, then locks the
     * quiz once clicks reaches 15 or else re-enables input.
     */
    public void renewView()
    {
        randAry=getRandAry(4,29);
        gv.setAdapter(ada);
        ada.notifyDataSetChanged();
        if(clicks>=15)
        {
            block_quiz();
        }
        else
        {
            unfrost();
        }
    }

    /**
     * Keeps input disabled and repurposes iv_right as a coin button showing the coin total, with
     * its click listener replaced. Tapping it spends a coin and unlocks, or with no coins asks for
     * a rewarded video.
     */
    void block_quiz()
    {
        iv_random_pic.setEnabled(false);
        gv.setEnabled(false);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setEnabled(true);
        iv_right.setImageResource(R.drawable.coin3);
        tv_coins.setVisibility(View.VISIBLE);
        tv_coins.setText(""+Settings.coins);
        iv_right.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(Settings.coins >0)
                {
                    pay();
                    clicks =0;
                    edi2.putInt("clicks", clicks);
                    edi2.commit();
                    unfrost();
                }
                else
                {
                    go_ads();
                }
            }
        });
    }

    /**
     * Undoes block_quiz: re-enables prompt and grid and hides iv_right along with the coin text.
     */
    private void unfrost()
    {
        iv_random_pic.setEnabled(true);
        gv.setEnabled(true);
        iv_right.setEnabled(false);
        iv_right.setVisibility(View.INVISIBLE);
        tv_coins.setText("");
    }

    /**
     * Takes one coin, stores the new total under "coins", and plays the coin sound when sound is
     * on.
     */
    public void pay()
    {
        Settings.coins--;
        if (Settings.flag_sound){mplayer_dzin.start();}
        edi2.putInt("coins", Settings.coins);
        edi2.commit();
    }

    /**
     * Linear scan that returns true when ran occurs anywhere in ary.
     */
    public boolean checkAry(int[]ary,int ran)
    {
        for(int i:ary)
        {
            if(ran==i)
                return true;
        }
        return false;
    }

    // picks n distinct entries and makes sure the current animal is among them
    public int[] getRandAry(int n,int max)
    {
        // Each slot is redrawn until its value isn't already in four_ary, so the four entries are
        // distinct.
        int[] four_ary =new int[n];
        int r=0;
        Random ran =new Random();
        boolean flag =false;
        for(int i=0;i<n;i++)
        {
            do
            {
                r=ran.nextInt(ary_of_animal_indexes.length);
                r =ary_of_animal_indexes[r];
            }
            while (checkAry(four_ary,r)==true);

            four_ary[i]=r;
        }

        for (int i=0;i<n;i++)
        {
            if(four_ary[i] ==random_animal)
            {
                flag =true;
                break;
            }
        }

        // If the target isn't among the four, one random slot is overwritten with it. Example:
        // {5,12,3,20} with target 7 might become {5,7,3,20}. Since 7 wasn't present, no duplicate
        // can arise.
        if(!flag)
        {
            four_ary[ran.nextInt(n)]=random_animal;
        }

        return four_ary;
    }

    /**
     * Zeroes score, counter and the in-memory streak total, stores score and counter, and shows
     * "0".
     */
    private void restartScores(TextView tv)
    {
        score =0;
        Settings.counter=0;
        Settings.total_count=0;
        tv.setText(""+score);
        edi2.putInt("score", score);
        edi2.putInt("counter", Settings.counter);
        edi2.putInt("counter", Settings.counter);
        edi2.commit();
    }

    /**
     * Shows a video that is already loaded, or else starts a load; if_show lets
     * onRewardedVideoAdLoaded open it as soon as loading finishes.
     */
    private void go_ads()
    {
        if_show=true;
        if(MainZooActivity.ad.isLoaded())
        {
            MainZooActivity.ad.show();
        }
        else
        {
            String VIDEO_ZOO_ADD = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            MainZooActivity.ad.loadAd(VIDEO_ZOO_ADD, MainZooActivity.request);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {
        // Only opens the video when go_ads asked for one, not after a preload.
        if(if_show)
        {
            MainZooActivity.ad.show();
        }
    }
    @Override
    public void onRewardedVideoAdOpened()
    {

    }
    @Override
    public void onRewardedVideoStarted()
    {

    }
    @Override
    public void onRewardedVideoAdClosed()
    {

    }
    /**
     * Unlocks the quiz and resets the stored tap count without spending a coin. Clearing if_show
     * keeps later preloads from opening by themselves.
     */
    @Override
    public void onRewarded(RewardItem rewardItem)
    {
        clicks =0;
        edi2.putInt("clicks", clicks);
        edi2.commit();

        Toast.makeText(this, "You got a new coin", Toast.LENGTH_SHORT).show();
        if_show=false;
        unfrost();
    }
    @Override
    public void onRewardedVideoAdLeftApplication()
    {

    }
    @Override
    public void onRewardedVideoAdFailedToLoad(int i)
    {
        // Tells the user that no video could be loaded.
        Toast.makeText(this, "check INTERNET connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoCompleted()
    {
        // Preloads the next video; it opens by itself only if if_show is true when loading ends.
        String VIDEO_ZOO_ADD = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        MainZooActivity.ad.loadAd(VIDEO_ZOO_ADD, MainZooActivity.request);
    }

    public void spin(final View target)//spins the view twice after the final right answer
    {
        // Rotates from 0 to 720 degrees over 1000 ms, setting the view's rotation each frame; it
        // ends at 720, which looks the same as 0.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 360 * 2);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float val = (Float) animation.getAnimatedValue();
                target.setRotation(val);
            }
        });

        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }

    /**
     * Toggles the current player and keeps Settings.flag_sound in step with it.
     */
    public void pause(View v)
    {
        if (mplayer.isPlaying() == true)
        {
            Settings.flag_sound = false;
            mplayer.pause();
        } else
        {
            Settings.flag_sound = true;
            if (mplayer != null)
            {
                mplayer.start();
            }
        }
    }

    public void pauseAtAll(View v)
    {
        // If nothing is playing, a new background player is created rather than resuming. This
        // also replaces a finished animal-voice player, which is released first.
        if (mplayer.isPlaying() == false)
        {
            mplayer.release();
            mplayer = MediaPlayer.create(this, R.raw.jungle_day);
            if (mplayer != null)
            {
                mplayer.start();
            }
            btnPause.setImageResource(R.drawable.novolium);
            Settings.flag_sound = true;
        }
        else if (mplayer.isPlaying() == true)
        {
            mplayer.pause();
            btnPause.setImageResource(R.drawable.volium);
            Settings.flag_sound = false;
        }
    }

    /**
     * Starts a new round after 500 ms.
     */
    public void go_quiz(View v)
    {
        mHandler.postDelayed(mRunnable,500);
    }

    /**
     * Opens the quiz chooser dialog and pauses the music while it is shown.
     */
    public void go_animals(Object v)
    {
        final Dialog dialog = new Dialog(this);
        // Here we request a style for the window that displays a title bar with our custom text
        dialog.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        //This sets our layout from an XML document.
        dialog.setContentView(R.layout.layout_for_guiz_alert_bigframes);
        // This sets our custom title to an xml layout of custom title
        dialog.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.exit_view);
        dialog.setCancelable(true);
        ImageView iv_exit  =dialog.findViewById(R.id.tv__X);

        if(mplayer!=null)
        {
            mplayer.pause();
        }
        ImageView iv_goQuiz =dialog.findViewById(R.id.iv_goQuiz);
        ImageView iv_goQuizSound =dialog.findViewById(R.id.iv_goSoundQuiz);
        ImageView iv_goQuizName =dialog.findViewById(R.id.iv_goNameQuiz);
        ImageView iv_goQuizInfo = dialog.findViewById(R.id.iv_goInfoQuiz);

        View.OnClickListener lis_quiz=new View.OnClickListener()
        {
            // The dialog is dismissed first, then the tapped image is matched by id to pick the
            // target screen.
            public void onClick(View vi)
            {
                dialog.dismiss();
                if(vi.getId()==iv_goQuiz.getId())
                {
                    goQuiz();
                }
                else if(vi.getId()==iv_goQuizSound.getId())
                {
                    go3Quizes("sound");
                }
                else if(vi.getId()==iv_goQuizName.getId())
                {
                    go3Quizes("name");
                }
                else if(vi.getId()==iv_goQuizInfo.getId())
                {
                    go3Quizes("info");
                }
            }
        };

        iv_goQuiz.setOnClickListener(lis_quiz);
        iv_goQuizSound.setOnClickListener(lis_quiz);
        iv_goQuizName.setOnClickListener(lis_quiz);
        iv_goQuizInfo.setOnClickListener(lis_quiz);

        //This event-listener closes the dialog when you press the close image
        iv_exit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * finish runs before startActivity, so this screen does not stay behind the advanced quiz.
     */
    void goQuiz()
    {
        Intent intent = new Intent(Activity_3quizes.this, Activity_advance_quiz.class);
        mplayer.pause();
        finish();
        startActivity(intent);
    }

    void go_advance()
    {
        Intent intent = new Intent(Activity_3quizes.this, Activity_advance_quiz.class);
        mplayer.pause();
        finish();
        startActivity(intent);
    }

    /**
     * Maps the string to a quiz number by summing three values, of which at most one is nonzero:
     * "name" gives 0+2+0 = 2, and an unknown string gives 0, which setRandomPerQuiz reports as
     * wrong.
     */
    void go3Quizes(String s)
    {
        int goQuiz =1;
        int goQuiz_name =2;
        int goQuiz_info=3;
        goQuiz= (s.equals("sound"))?goQuiz:0;
        goQuiz_name= (s.equals("name"))?goQuiz_name:0;
        goQuiz_info= (s.equals("info"))?goQuiz_info:0;
        int key=goQuiz+goQuiz_name+goQuiz_info;
        Intent intent = new Intent(Activity_3quizes.this, Activity_3quizes.class);
        mplayer.pause();
        intent.putExtra("quiz",key);
        finish();
        startActivity(intent);
    }

    /**
     * Opens the main screen without finishing this one.
     */
    private void go_home(Object o)
    {
        Intent intent = new Intent(Activity_3quizes.this, MainZooActivity.class);
        mplayer.pause();
        startActivity(intent);
    }

    /**
     * super is not called, so Back opens the animal details screen instead of closing this one.
     */
    public void onBackPressed()
    {
        mplayer.pause();
        Intent intent = new Intent(Activity_3quizes.this, Activity3_animal_details.class);
        startActivity(intent);
    }

    public void playAudio(View v)
    {
        // Resumes the current player only if it is not already playing.
        if (mplayer.isPlaying() == false && mplayer!=null)
        {
            mplayer.start();
        }
    }

    public void onResume()
    {
        // Restarts playback only when sound is switched on, then shows the window.
        if (Settings.flag_sound == true && mplayer!=null)
        {
            mplayer.start();
        }
        super.onResume();
        setVisible(true);
    }

    public void onPause()
    {
        // Pauses playback and hides the window while the screen is in the background.
        mplayer.pause();
        super.onPause();
        setVisible(false);
    }

    public void onDestroy()
    {
        // A finished quiz runs no round after the delay, and its players are freed.
        mHandler.removeCallbacks(mRunnable);
        mplayer.release();
        mplayer_happy.release();
        mplayer_nice.release();
        mplayer_sad.release();
        mplayer_dzin.release();
        super.onDestroy();
    }

    /**
     * Draws grid cells from the full animal list, but the cell at position p shows the animal
     * whose id is randAry[p].
     */
    class My_Adapter extends ArrayAdapter<Animal>
    {
        private Context context;
        private ArrayList<Animal> ary;
        private int layoutId;

        public My_Adapter(Context context, int resource,ArrayList<Animal> ary)
        {
            super(context, resource,ary);
            layoutId=resource;
            this.context =context;
            this.ary =ary;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new cell is inflated on every call and convertView is not reused.
            LayoutInflater inf = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View item = inf.inflate(layoutId, null);

            ImageView gridPicture =item.findViewById(R.id.iv_quiz_outsider);
            setFromAssets(gridPicture,pic_path+ary.get(randAry[position]).getPicAnimal());

            return item;
        }

        /**
         * Always four cells, one per randAry entry, whatever the size of the list.
         */
        public int getCount()
        {
            return 4;
        }
    }
}
