package com.evromex.android.recipe.presentation.servingsize

import a_plugin.BasePresenter
import a_plugin.ErrorDisplay
import a_plugin.MvpPresenterParams
import a_plugin.ServingSizeDetailInfo
import a_plugin.buildActionIntentWithDefaults
import a_plugin.getActionData
import a_plugin.putScreenArguments
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrorio.evromex.R

/** ServingSizeOptionsActivity's presenter: the screen's params and tracking; it calls nothing of its own. */
class ServingSizeOptionsPresenter(view: ErrorDisplay, params: MvpPresenterParams) : BasePresenter(params, view)

/** The option the recipe detail selected: the variant it passes, if any. */
fun ServingSizeDetailInfo.getSelectedOption(): String? = variantId

/**
 * The serving size options of a recipe (ServingSizeOptionsActivity): its own serving size, the selected
 * variant where there is one (choosing either returns it as "selected_recipe_id", as the serving size
 * selection does), and scaling, which opens the scaling explanation where the recipe scales.
 */
class ServingSizeOptionsFragment : ServingSizeBaseFragment() {

    private val detailInfo: ServingSizeDetailInfo
        get() = arguments?.getActionData<ServingSizeDetailInfo>() ?: throw RuntimeException("ServingSizeDetailInfo is null")

    override fun getPresenter(): BasePresenter = (activity as ServingSizeOptionsActivity).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_serving_size_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = detailInfo
        view.findViewById<TextView>(R.id.originalOption)!!.apply {
            text = getString(R.string.recipe_serving_size_option, info.originalServingSize)
            setOnClickListener { select(info.originalRecipeId) }
        }
        view.findViewById<TextView>(R.id.selectedOption)!!.apply {
            visibility = if (info.getSelectedOption() != null) View.VISIBLE else View.GONE
            text = info.getSelectedOption()
            setOnClickListener { select(info.getSelectedOption()!!) }
        }
        view.findViewById<View>(R.id.scaleButton)!!.apply {
            visibility = if (info.isScalable) View.VISIBLE else View.GONE
            setOnClickListener {
                startActivity(buildActionIntentWithDefaults(requireContext(), "com.garrorio.evromex.ACTION_START_SERVING_SIZE_SCALING_EXPLANATION", info))
            }
        }
    }

    private fun select(recipeId: String) {
        requireActivity().apply {
            setResult(Activity.RESULT_OK, Intent().putExtra("selected_recipe_id", recipeId))
            finish()
        }
    }

    companion object {
        fun newInstance(info: ServingSizeDetailInfo) = ServingSizeOptionsFragment().apply {
            arguments = Bundle().also { putScreenArguments(it, info) }
        }
    }
}

/** With a selected option the activity opens the same options, that option among them. */
typealias ServingSizeSelectionFragment = ServingSizeOptionsFragment
