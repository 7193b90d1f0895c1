package d.d.a.f.e

import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

/**
 * A store price made ready to be read out: the store's own text ([shortPrice]), the amount with the
 * currency's name ([fullPrice]) and, for US dollars, [amount] and [currency] apart.
 */
class PriceFormat private constructor(
    val shortPrice: String,
    val fullPrice: String,
    val amount: String?,
    val currency: String?
) {
    companion object {
        /** Null for an unknown currency code or a price of zero or below. */
        @JvmStatic
        fun create(currencyCode: String, price: String, priceMicros: Long): PriceFormat? {
            if (priceMicros <= 0) return null
            val currency = try {
                Currency.getInstance(currencyCode)
            } catch (e: IllegalArgumentException) {
                return null
            }
            val amount = BigDecimal.valueOf(priceMicros, 6).stripTrailingZeros().toPlainString()
            val name = currency.getDisplayName(Locale.US)
            val us = currencyCode == "USD"
            return PriceFormat(price, "$amount $name", if (us) amount else null, if (us) name else null)
        }
    }
}
