/*
 * Works as a four-function calculator: every key arrives in onKey and edits the calculation text
 * shown in the input view. After each edit a job in the activity's main scope runs
 * ShowResultDisplayCoroutine, and each new job cancels the one before. The = key either opens
 * MainActivity, when the text equals the stored password, or replaces the text with its value.
 * evaluate parses the text itself, applying × and ÷ before + and -, and format rounds a value for
 * display.
 */
package com.calculator.app.hider.space.calc

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.common.DecimalCalculator
import app.flags.SettingsStore
import app.ui.binding.ActivityCalculatorBinding
import com.calculator.app.hider.space.core.MainActivity
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Calculator disguise: the stored password followed by = opens the real screen.
class CalActivity : AppCompatActivity() {

    lateinit var binding: ActivityCalculatorBinding

    private val scope = MainScope()
    private var resultJob: Job? = null

    // The typed expression, as the input view shows it
    @Volatile
    private var calculation = ""

    // Value of the current expression, zero when it has none
    @Volatile
    private var result: BigDecimal = BigDecimal.ZERO

    // True right after =: a digit then starts a new number, an operator continues the result
    private var evaluated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        // Cancelling the scope stops any pending result job, so no job touches the binding after
        // the activity is gone.
        scope.cancel()
        super.onDestroy()
    }

    fun currentValue(): BigDecimal = result

    fun onKey(view: View) {
        // Keys are told apart by their label text; a label that matches none of the cases is
        // ignored.
        when (val key = (view as TextView).text.toString()) {
            "C" -> clear()
            "⌫" -> backspace()
            "=" -> calculate()
            "+", "-", "×", "÷" -> addOperator(key[0])
            "." -> addDecimalPoint()
            else -> if (key.length == 1 && key[0].isDigit()) addDigit(key)
        }
    }

    private fun clear() {
        evaluated = false
        result = BigDecimal.ZERO
        setCalculation("")
        // The pending job is cancelled so that it cannot refill the display that was just cleared.
        resultJob?.cancel()
        ClearResultDisplay(this)()
    }

    private fun backspace() {
        evaluated = false
        if (calculation.isNotEmpty()) {
            setCalculation(calculation.dropLast(1))
        }
        updateResultDisplay()
    }

    private fun addDigit(digit: String) {
        // For example, after 2+3 and = the text shows 5; pressing 7 then starts a new number, 7,
        // while an operator continues from 5.
        if (evaluated) {
            evaluated = false
            setCalculation(digit)
        } else {
            setCalculation(calculation + digit)
        }
        updateResultDisplay()
    }

    private fun addDecimalPoint() {
        if (evaluated) {
            evaluated = false
            setCalculation("0.")
        } else {
            // For example, in 12+3 the trailing number is 3, giving 12+3.; in 12+ it is empty,
            // giving 12+0.; in 1.5 it already has a point, so the key is ignored.
            val number = calculation.takeLastWhile { it.isDigit() || it == '.' }
            if (number.contains('.')) return
            setCalculation(if (number.isEmpty()) "${calculation}0." else "${calculation}.")
        }
        updateResultDisplay()
    }

    private fun addOperator(operator: Char) {
        evaluated = false
        var text = calculation
        // For example, 5× followed by - gives 5×-, 5× followed by + gives 5+, and 5×- followed by
        // + strips both operators and gives 5+.
        if (text.isNotEmpty() && text.last() in OPERATORS) {
            // A minus after × or ÷ is the sign of the next number; other operators replace the last ones
            if (!(operator == '-' && (text.last() == '×' || text.last() == '÷'))) {
                text = text.trimEnd { it in OPERATORS }
            }
        }
        // Only a minus may start an expression
        setCalculation(if (text.isEmpty() && operator != '-') text else text + operator)
        updateResultDisplay()
    }

    private fun calculate() {
        val password = SettingsStore.getPassword()
        // The password check comes before evaluation, so an expression equal to the password opens
        // the real screen instead of being computed.
        if (!password.isNullOrEmpty() && calculation == password) {
            startActivity(MainActivity.createIntent(this))
            finish()
            return
        }
        // When the expression has no value, as with 5÷0, the = key leaves both the text and the
        // state unchanged.
        val value = evaluate(calculation) ?: return
        result = value
        evaluated = true
        resultJob?.cancel()
        setCalculation(format(value))
        ClearResultDisplay(this)()
    }

    private fun setCalculation(text: String) {
        calculation = text
        binding.input.text = text
    }

    private fun updateResultDisplay() {
        resultJob?.cancel()
        // Each edit cancels the previous job before launching another, so only the job for the
        // latest text can finish.
        resultJob = scope.launch {
            ShowResultDisplayCoroutine(this@CalActivity)()
        }
    }

    // Computes the current expression and shows its result on the main thread
    suspend fun formatResult(activity: CalActivity) {
        // The text is read once, so the result shown always matches the expression that was
        // computed, even if calculation changes meanwhile.
        val calculation = activity.calculation
        val formattedResult = Ref.ObjectRef<String>()
        formattedResult.element = ""
        val value = evaluate(calculation)
        // The fields are volatile because this part may run off the main thread; withContext then
        // moves the display update onto the main thread.
        activity.result = value ?: BigDecimal.ZERO
        if (value != null) {
            formattedResult.element = format(value)
        }
        withContext(Dispatchers.Main) {
            ShowFormattedResult(formattedResult, calculation, activity)()
        }
    }

    companion object {
        private const val OPERATORS = "+-×÷"

        // Decimal places kept in a shown result
        private const val SCALE = 10

        /**
         * For example, 1÷3 gives 0.3333333333 and 2.50 gives 2.5; 100 stays 100, because
         * toPlainString avoids the 1E+2 form that stripTrailingZeros produces.
         */
        fun format(value: BigDecimal): String =
            value.setScale(SCALE, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

        // Value of the expression (× and ÷ before + and -), or null when it has none or divides by zero
        fun evaluate(calculation: String): BigDecimal? {
            // Trailing operators are dropped first, so 5+ evaluates as 5, and a lone - leaves
            // nothing to evaluate.
            val text = calculation.trimEnd { it in OPERATORS }
            if (text.isEmpty()) return null

            val numbers = mutableListOf<String>()
            val operators = mutableListOf<Char>()
            val number = StringBuilder()
            for (c in text) {
                // A minus that arrives before any digit of the current number is a sign, not an
                // operator: -3×-2 splits into -3 and -2 with the single operator ×.
                if (c in OPERATORS && !(c == '-' && number.isEmpty())) {
                    numbers.add(number.toString())
                    operators.add(c)
                    number.setLength(0)
                } else {
                    number.append(c)
                }
            }
            numbers.add(number.toString())

            return try {
                val terms = mutableListOf<DecimalCalculator>()
                val signs = mutableListOf<Char>()
                var term = DecimalCalculator.fromString(numbers[0])
                // × and ÷ fold into the current term, while + and - close it. For example, 2+3×4
                // keeps 2, builds 3×4=12, and then adds the two terms to give 14.
                for (i in operators.indices) {
                    val next = numbers[i + 1]
                    when (operators[i]) {
                        '×' -> term.multiply(next)
                        '÷' -> {
                            val divisor = BigDecimal(next)
                            // A zero divisor gives null rather than the ArithmeticException that
                            // BigDecimal division would throw.
                            if (divisor.signum() == 0) return null
                            // DECIMAL128 rounds to 34 significant digits, so a non-terminating
                            // quotient such as 1÷3 still has a result.
                            term.value = term.value.divide(divisor, MathContext.DECIMAL128)
                        }
                        else -> {
                            terms.add(term)
                            signs.add(operators[i])
                            term = DecimalCalculator.fromString(next)
                        }
                    }
                }
                terms.add(term)

                val total = terms[0]
                for (i in signs.indices) {
                    val value = terms[i + 1].value.toPlainString()
                    // Each sign applies to the term after it, working left to right, so 10-2+3 is
                    // (10-2)+3=11.
                    if (signs[i] == '+') total.add(value) else total.subtract(value)
                }
                total.value
            } catch (e: NumberFormatException) {
                null
            }
        }
    }
}
